/*
 * Handles the toggle action on the occurrence menu by checking whether the state's occurrence id
 * is in tabNames. A match sends ToggleFavorite; otherwise it sends OpenOccurrenceDetail.
 */
package pl.zalsavan.stream.presentation.ui.cu

import cylerel.CyleRel
import domain.OccurrenceDetail
import app.result.Result

internal class CuTabSelector(
    val state: Result.Success<CyleRel>,
    val callback: (CyleRelFragment.Action) -> Unit,
    val tabNames: List<String>?,
) : (OccurrenceDetail) -> Unit {

    override fun invoke(data: OccurrenceDetail) {
        // The occurrence comes from the held state, not from the detail passed in.
        val domain = state.data.occurrence
        // Null tabNames counts as not contained, which leads to the open-detail branch.
        val isFavorite = tabNames?.contains(domain.id) ?: false
        if (isFavorite) {
            callback(CyleRelFragment.Action.ToggleFavorite(domain.id))
        } else {
            callback(CyleRelFragment.Action.OpenOccurrenceDetail(domain))
        }
    }
}
