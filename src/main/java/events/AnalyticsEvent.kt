package events

import analytics.events.LogoutFinishEvent

/**
 * The analytics events under the names the flows send them by.
 */
object AnalyticsEvent {
    val LogoutFinish = LogoutFinishEvent
}
