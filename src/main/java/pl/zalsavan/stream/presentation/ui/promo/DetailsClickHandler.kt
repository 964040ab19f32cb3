/*
 * Click handler for the sheet's details row. It acts on the selected item of the view state it was
 * built with.
 */
package pl.zalsavan.stream.presentation.ui.promo

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import pl.zalsavan.stream.presentation.ui.cu.CyleRelParams
import pl.zalsavan.stream.presentation.ui.promo.PromoFragment.PromoAction
import promo.PromoViewState

/**
 * Hides the sheet and opens the programme page of the selected item.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class DetailsClickHandler(
    private val sheetState: ModalBottomSheetState,
    private val action: (PromoAction) -> Unit,
    private val scope: CoroutineScope,
    private val viewState: PromoViewState,
) : () -> Unit {
    /**
     * With no selected item it does nothing, and the sheet is not hidden either. Otherwise the
     * sheet is closed before the programme page opens.
     */
    override fun invoke() {
        val occurrence = viewState.currentSelectedItem ?: return
        closeBottomSheet(sheetState, scope)
        action(PromoAction.CyleRelOpened(CyleRelParams.fromOccurrence(occurrence = occurrence)))
    }
}
