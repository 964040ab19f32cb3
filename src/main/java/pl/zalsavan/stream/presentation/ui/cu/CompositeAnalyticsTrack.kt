package pl.zalsavan.stream.presentation.ui.cu

import app.analytics.event.Event2
import app.analytics2.CompositeAnalytics

/** Sends the event to every analytics provider (the program page calls it track). */
fun CompositeAnalytics.track(event: Event2) = sendEvent(event)
