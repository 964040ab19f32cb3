/*
 * Records the chosen menu item, then opens the bottom sheet.
 */
package pl.zalsavan.stream.presentation.ui.search

import androidx.compose.material.ModalBottomSheetState
import pl.zalsavan.stream.presentation.ui.search.MainSearchFragment.SearchAction

internal suspend fun OpenSheetEffect(
    onAction: (SearchAction) -> Unit,
    item: SearchMenu,
    sheetState: ModalBottomSheetState,
) {
    // The item is dispatched before show() suspends, so it is reported before the sheet starts
    // opening.
    onAction(SearchAction.MenuItemSelected(item))
    sheetState.show()
}
