package analytics.events

import app.analytics.event.Event2

/**
 * Should be sent, when an user starts a logout process.
 */
object LogoutStartEvent : Event2(name = "logout_start")
