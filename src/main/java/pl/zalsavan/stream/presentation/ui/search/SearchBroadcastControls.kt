package pl.zalsavan.stream.presentation.ui.search

import androidx.compose.runtime.Composable
import app.domain.BroadcastState
import app.domain.OccurrenceAttribute

/**
 * The sheet's controls under the names the search sheet gives them (app.schedule.BroadcastControls).
 * Search has no downloads, so [downloadState] changes nothing; [canPlay] is the reminder flag.
 */
@Composable
internal fun BroadcastControls(
    broadcastState: BroadcastState,
    akpaAttr: List<OccurrenceAttribute>,
    onInfoIconClick: () -> Unit,
    onFavouriteIconClick: () -> Unit,
    isAddedToFavourite: Boolean,
    downloadState: Any?,
    sharedIconClick: () -> Unit,
    onRemindIconClick: () -> Unit,
    canPlay: Boolean,
    onPlayIconClick: () -> Unit,
    onPlayFromBeginningIconClick: () -> Unit,
) {
    app.schedule.BroadcastControls(
        broadcastType = broadcastState,
        akpaAttributes = akpaAttr,
        onInfoClicked = onInfoIconClick,
        onFavouriteClicked = onFavouriteIconClick,
        isFavourite = isAddedToFavourite,
        onShareClicked = sharedIconClick,
        onRemindClicked = onRemindIconClick,
        remindEnabled = canPlay,
        onPlayClicked = onPlayIconClick,
        onPlayFromBeginningClicked = onPlayFromBeginningIconClick,
    )
}
