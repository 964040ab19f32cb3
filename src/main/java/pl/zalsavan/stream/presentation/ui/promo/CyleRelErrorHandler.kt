/*
 * On any Throwable, opens the related-cycle screen for the currently selected item by building
 * non-series params and dispatching a CyleRelOpened action.
 */
package pl.zalsavan.stream.presentation.ui.promo

import pl.zalsavan.stream.presentation.ui.cu.CyleRelParams
import pl.zalsavan.stream.presentation.ui.promo.PromoFragment.PromoAction
import promo.PromoViewState

private class CyleRelErrorHandler(
    private val viewState: PromoViewState,
    private val onEvent: (PromoAction) -> Unit
) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        // Throws NullPointerException when nothing is selected.
        val params = CyleRelParams.fromOccurrenceNoSeries(viewState.currentSelectedItem!!)
        onEvent(PromoAction.CyleRelOpened(params))
    }
}
