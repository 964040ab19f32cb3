package pl.zalsavan.stream.presentation.ui.promo

import androidx.compose.runtime.Composable
import app.domain.BroadcastState
import app.domain.OccurrenceAttribute

/**
 * The sheet's controls under the names the promo screen gives them: details is the more-information
 * row, episodes the play-from-the-beginning row and isLive the reminder flag
 * (app.schedule.BroadcastControls).
 */
@Composable
fun BroadcastControls(
    state: BroadcastState,
    progress: List<OccurrenceAttribute>,
    onPlayClick: () -> Unit,
    onFavouriteClick: () -> Unit,
    isInFavourites: Boolean,
    onShareClick: () -> Unit,
    onReminderClick: () -> Unit,
    isLive: Boolean,
    onEpisodesClick: () -> Unit,
    onDetailsClick: () -> Unit,
) {
    app.schedule.BroadcastControls(
        broadcastType = state,
        akpaAttributes = progress,
        onInfoClicked = onDetailsClick,
        onFavouriteClicked = onFavouriteClick,
        isFavourite = isInFavourites,
        onShareClicked = onShareClick,
        onRemindClicked = onReminderClick,
        remindEnabled = isLive,
        onPlayClicked = onPlayClick,
        onPlayFromBeginningClicked = onEpisodesClick,
    )
}
