/*
 * Click handler for the sheet's share row. It acts on the selected item of the given view state.
 */
package pl.zalsavan.stream.presentation.ui.promo

import android.content.Context
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.zalsavan.stream.presentation.ui.profile.favorites.DynamicLinkShareCoroutine
import promo.PromoViewState

/**
 * Hides the sheet and shares a link to the selected item.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class ShareClickHandler(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val context: Context,
    private val viewState: PromoViewState,
) : () -> Unit {
    /**
     * Returns early when there is no selection. Closing the sheet and the share both run in the
     * same scope, and the share coroutine receives the launched coroutine's scope.
     */
    override fun invoke() {
        val occurrence = viewState.currentSelectedItem ?: return
        closeBottomSheet(sheetState, scope)
        scope.launch {
            DynamicLinkShareCoroutine(context, occurrence).run(this)
        }
    }
}
