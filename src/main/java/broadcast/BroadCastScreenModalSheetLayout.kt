package broadcast

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import app.domain.ContentTag
import app.schedule.ModalSheetLayout

/**
 * The occurrence sheet under the names the promo and favourites screens give it: the availability
 * text goes to the header's footer, the tags to its items, and dismiss to its title icon
 * (app.schedule.ModalSheetLayout).
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BroadCastScreenModalSheetLayout(
    sheetState: ModalBottomSheetState,
    availability: String?,
    title: String?,
    subtitle: String?,
    contentTags: List<ContentTag>?,
    onDismiss: () -> Unit,
    sheetContent: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    ModalSheetLayout(
        bottomSheetState = sheetState,
        title = title,
        subtitle = subtitle,
        footer = availability,
        items = contentTags,
        onTitleIconClicked = onDismiss,
        mainSheetContent = sheetContent,
        content = content,
    )
}
