package analytics.events

import app.analytics.event.Event2

/**
 * Should be triggered, when registration was successful.
 */
object RegisterEvent : Event2("register")
