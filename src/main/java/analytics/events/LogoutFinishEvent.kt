package analytics.events

import app.analytics.event.Event2

/**
 * Should be sent, when the logout process have been completed.
 */
object LogoutFinishEvent : Event2(name = "logout_finish")
