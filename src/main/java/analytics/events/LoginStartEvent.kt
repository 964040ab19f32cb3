package analytics.events

import app.analytics.event.Event2

/**
 * Should be sent, when the sign-in process have started.
 */
object LoginStartEvent : Event2(name = "login_start")
