package analytics.events

import app.analytics.event.Event2

/**
 * Should be sent, when a user wants to see his profile.
 */
object MyAccountEvent : Event2(name = "my_account")
