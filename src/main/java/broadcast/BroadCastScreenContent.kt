package broadcast

import androidx.compose.runtime.Composable
import app.domain.BroadcastState
import app.domain.OccurrenceAttribute

/**
 * The sheet's controls under the names the favourites screen gives them: the third argument is the
 * more-information row, watch live the play-from-the-beginning row and isLoading the reminder flag
 * (app.schedule.BroadcastControls).
 */
@Composable
fun BroadCastScreenContent(
    state: BroadcastState,
    attributes: List<OccurrenceAttribute>,
    onInfoClick: () -> Unit,
    onFavouriteClick: () -> Unit,
    isFavourite: Boolean,
    onShareClick: () -> Unit,
    onCalendarReminderClick: () -> Unit,
    isLoading: Boolean,
    onWatchClick: () -> Unit,
    onWatchLiveClick: () -> Unit,
) {
    app.schedule.BroadcastControls(
        broadcastType = state,
        akpaAttributes = attributes,
        onInfoClicked = onInfoClick,
        onFavouriteClicked = onFavouriteClick,
        isFavourite = isFavourite,
        onShareClicked = onShareClick,
        onRemindClicked = onCalendarReminderClick,
        remindEnabled = isLoading,
        onPlayClicked = onWatchClick,
        onPlayFromBeginningClicked = onWatchLiveClick,
    )
}
