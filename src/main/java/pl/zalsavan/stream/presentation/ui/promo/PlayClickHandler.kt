/*
 * Click handler for the sheet's play row. It acts on the selected item of the view state it was
 * built with.
 */
package pl.zalsavan.stream.presentation.ui.promo

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import pl.zalsavan.stream.presentation.ui.promo.PromoFragment.PromoAction
import pl.zalsavan.stream.presentation.ui.video.VideoDetailParams
import promo.PromoViewState

/**
 * Hides the sheet, reports the selection and opens the video detail of the selected item.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class PlayClickHandler(
    private val sheetState: ModalBottomSheetState,
    private val action: (PromoAction) -> Unit,
    private val scope: CoroutineScope,
    private val viewState: PromoViewState,
) : () -> Unit {
    /**
     * Returns at once when there is no selection. The order is: close the sheet, send
     * ActionAnalytics, then open the video detail with seekToBeginning false, unlike
     * EpisodesClickHandler.
     */
    override fun invoke() {
        val occurrence = viewState.currentSelectedItem ?: return
        closeBottomSheet(sheetState, scope)
        action(PromoAction.ActionAnalytics(occurrence))
        action(PromoAction.VideoDetailOpened(VideoDetailParams.fromOccurrence(occurrence, seekToBeginning = false)))
    }
}
