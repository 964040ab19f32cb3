package pl.zalsavan.stream.presentation.ui.search

import app.domain.Occurrence2
import pl.zalsavan.stream.presentation.ui.cu.CyleRelParams

/**
 * The Throwable is never read; every call sends a CyleRel built without series data.
 */
internal fun OccurrenceLoadErrorHandler(
    onEvent: (MainSearchFragment.SearchAction) -> Unit,
    occurrence: Occurrence2,
): (Throwable?) -> Unit =
    {
        onEvent(MainSearchFragment.SearchAction.OpenCyleRel(CyleRelParams.fromOccurrenceNoSeries(occurrence)))
    }
