package pl.zalsavan.stream.presentation.ui.model

import app.analytics.VideoAnalyticsTracker
import app.analytics.event.Event2
import app.analytics2.CompositeAnalytics
import app.domain.Occurrence2

/** Sends the event to every analytics provider (the browse screens call it track). */
fun CompositeAnalytics.track(event: Event2) = sendEvent(event)

/** Reports a video action on an occurrence (the browse screens call it track, handle or navigate). */
fun VideoAnalyticsTracker.track(event: String, occurrence: Occurrence2) = trackEvent(event, occurrence)

fun VideoAnalyticsTracker.handle(event: String, occurrence: Occurrence2) = trackEvent(event, occurrence)

fun VideoAnalyticsTracker.navigate(event: String, occurrence: Occurrence2) = trackEvent(event, occurrence)
