package app.menu

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import app.domain.ContentTag
import app.schedule.ModalSheetLayout

/**
 * The menu sheet under the names the search screen gives it: the label goes to the header's
 * footer and dismiss to its title icon (app.schedule.ModalSheetLayout).
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MenuBottomSheetLayout(
    sheetState: ModalBottomSheetState,
    title: String?,
    subtitle: String?,
    label: String?,
    items: List<ContentTag>?,
    onDismiss: () -> Unit,
    sheetContent: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    ModalSheetLayout(
        bottomSheetState = sheetState,
        title = title,
        subtitle = subtitle,
        footer = label,
        items = items,
        onTitleIconClicked = onDismiss,
        mainSheetContent = sheetContent,
        content = content,
    )
}
