package analytics.events

import app.analytics.event.Event2

/**
 * Should be sent, when sign-in was successful.
 */
object LoginEvent : Event2(name = "login")
