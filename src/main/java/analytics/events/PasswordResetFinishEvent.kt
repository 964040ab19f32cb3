package analytics.events

import app.analytics.event.Event2

/**
 * Should be sent, when user has finished resetting a password.
 */
object PasswordResetFinishEvent : Event2(name = "password_reset_finish")
