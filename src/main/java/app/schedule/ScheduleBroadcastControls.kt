package app.schedule

import androidx.compose.runtime.Composable
import app.domain.BroadcastState
import app.domain.OccurrenceAttribute

/**
 * The programme sheet's controls under the names the schedule tabs give them: play, play from the
 * beginning, reminder, share, favourite (the link row) and info. BroadcastControls always shows
 * the share row, so [shareEnabled] changes nothing.
 */
@Composable
fun BroadcastControls(
    state: BroadcastState,
    items: List<OccurrenceAttribute>,
    watchPlaysCallback: () -> Unit,
    watchSignLanguageCallback: () -> Unit,
    reminderCallback: () -> Unit,
    reminderEnabled: Boolean,
    shareCallback: () -> Unit,
    shareEnabled: Boolean,
    linkCallback: () -> Unit,
    infoCallback: () -> Unit,
) {
    BroadcastControls(
        broadcastType = state,
        akpaAttributes = items,
        onInfoClicked = infoCallback,
        onFavouriteClicked = linkCallback,
        isFavourite = false,
        onShareClicked = shareCallback,
        onRemindClicked = reminderCallback,
        remindEnabled = reminderEnabled,
        onPlayClicked = watchPlaysCallback,
        onPlayFromBeginningClicked = watchSignLanguageCallback,
    )
}
