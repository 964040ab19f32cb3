/*
 * Opens another CyleRel screen for a tapped occurrence by building CyleRelParams from it and
 * sending OpenCyleRel.
 */
package pl.zalsavan.stream.presentation.ui.cu

import domain.Occurrence

internal class OccurrenceDetailHandler2(
    val callback: (CyleRelFragment.Action) -> Unit,
) : (Occurrence) -> Unit {

    override fun invoke(data: Occurrence) {
        // The first argument is passed as null; only the occurrence supplies the params.
        val params = CyleRelParams.fromOccurrence(null, data)
        val action = CyleRelFragment.Action.OpenCyleRel(params)
        callback(action)
    }
}
