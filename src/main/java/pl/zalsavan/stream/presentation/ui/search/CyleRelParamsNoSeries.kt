package pl.zalsavan.stream.presentation.ui.search

import app.domain.Occurrence2
import pl.zalsavan.stream.presentation.ui.cu.CyleRelParams

/**
 * The programme page of [occurrence], opened without a series category.
 */
internal fun CyleRelParams.Companion.fromOccurrenceNoSeries(occurrence: Occurrence2): CyleRelParams =
    CyleRelParams.fromOccurrence(occurrence = occurrence)
