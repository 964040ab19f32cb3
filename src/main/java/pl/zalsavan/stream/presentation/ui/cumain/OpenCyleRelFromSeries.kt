package pl.zalsavan.stream.presentation.ui.cumain

import app.domain.Occurrence2
import pl.zalsavan.stream.presentation.ui.cu.CyleRelParams

/**
 * Emits the same OpenDetail event as OpenCyleRel, built from the occurrence and its series title.
 */
internal class OpenCyleRelFromSeries(private val onEvent: (CuMainFragment.Action2) -> Unit) : (Occurrence2, String) -> Unit {

    override fun invoke(occurrence: Occurrence2, seriesTitle: String) {
        onEvent(
            CuMainFragment.Action2.OpenDetail(
                CyleRelParams.Companion.fromOccurrence(
                    seriesCategoryName = seriesTitle,
                    occurrence = occurrence
                )
            )
        )
    }
}
