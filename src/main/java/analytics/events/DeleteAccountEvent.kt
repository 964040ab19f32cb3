package analytics.events

import app.analytics.event.Event2

/**
 * Should be sent, when an registered viewer requests to remove his account.
 */
object DeleteAccountEvent : Event2(name = "delete_account")
