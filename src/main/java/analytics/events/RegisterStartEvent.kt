package analytics.events

import app.analytics.event.Event2

/**
 * Should be sent, when user starts registering.
 */
object RegisterStartEvent : Event2("register_start")
