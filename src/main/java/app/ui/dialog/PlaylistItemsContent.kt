/*
 * Renders one lazy-list row for items[index]: a checkable item whose click passes that format to
 * onItemClick, followed by a Scrim.
 */
package app.ui.dialog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import pl.zalsavan.stream.R
import player.format.VideoFormat

@Composable
fun LazyItemScope.PlaylistItemsContent(
    items: List<VideoFormat>,
    selectedItem: VideoFormat?,
    onItemClick: (VideoFormat) -> Unit,
    index: Int,
) {
    val item = items[index]
    // A null label falls back to the other string; checked uses equals, so any format equal to
    // selectedItem is ticked.
    CheckableItem(
        onClick = ItemSelectAction(onItemClick, item),
        title = item.label ?: stringResource(R.string.other),
        checked = item == selectedItem,
    )
    Scrim()
}
