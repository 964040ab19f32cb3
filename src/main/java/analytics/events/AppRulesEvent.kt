package analytics.events

import app.analytics.event.Event2

/**
 * Should be sent, when an viewer visits rules section in your app.
 */
object AppRulesEvent : Event2(name = "app_rules")
