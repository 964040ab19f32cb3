/*
 * Turns an occurrence and its series title into an OpenDetail event, building CyleRelParams with
 * the title as seriesCategoryName; usable as an (Occurrence2, String) -> Unit callback.
 */
package pl.zalsavan.stream.presentation.ui.cumain

import app.domain.Occurrence2
import pl.zalsavan.stream.presentation.ui.cu.CyleRelParams

internal class OpenCyleRel(private val onEvent: (CuMainFragment.Action2) -> Unit) : (Occurrence2, String) -> Unit {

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
