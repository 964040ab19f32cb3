/*
 * Launches onLoad on the given scope for each selected occurrence.
 */
package pl.zalsavan.stream.presentation.ui.search

import app.domain.Occurrence2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The completion handler fires on success, failure or cancellation alike, so OpenCyleRel without
 * series data follows every launch.
 */
private fun OccurrenceSelectHandler(
    scope: CoroutineScope,
    onLoad: () -> Job,
    onEvent: (MainSearchFragment.SearchAction) -> Unit,
): (Occurrence2) -> Unit =
    { occurrence ->
        scope
            .launch(block = SearchScreenCoroutine(onLoad))
            .invokeOnCompletion(OccurrenceLoadErrorHandler(onEvent, occurrence))
    }
