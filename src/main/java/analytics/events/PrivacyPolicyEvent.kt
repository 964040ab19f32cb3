package analytics.events

import app.analytics.event.Event2

/**
 * Should be sent, when a user opens a privacy policy section in your app.
 */
object PrivacyPolicyEvent : Event2(name = "privacy_policy")
