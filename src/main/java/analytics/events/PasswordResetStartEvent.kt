package analytics.events

import app.analytics.event.Event2

/**
 * Should be sent, when user starts resetting a password.
 */
object PasswordResetStartEvent :Event2(name = "password_reset_start")
