package broadcast

import androidx.compose.runtime.Composable
import app.domain.BroadcastState
import app.domain.OccurrenceAttribute
import app.domain.StationStreamType

/**
 * The programme sheet's controls under the names the live screen gives them: info, favourite,
 * share, calendar reminder, play and play from the beginning (app.schedule.BroadcastControls).
 */
@Composable
fun BroadcastControls(
    broadcastState: BroadcastState,
    akpaAttributes: List<OccurrenceAttribute>,
    onProgramInfoClick: () -> Unit,
    onReminderToggle: () -> Unit,
    isReminderOn: Boolean,
    streamType: StationStreamType?,
    onDeepLinkClick: () -> Unit,
    onCalendarClick: () -> Unit,
    showReportButton: Boolean,
    onEditClick: () -> Unit,
    onReportClick: () -> Unit,
) {
    app.schedule.BroadcastControls(
        broadcastType = broadcastState,
        akpaAttributes = akpaAttributes,
        onInfoClicked = onProgramInfoClick,
        onFavouriteClicked = onReminderToggle,
        isFavourite = isReminderOn,
        stationStreamType = streamType,
        onShareClicked = onDeepLinkClick,
        onRemindClicked = onCalendarClick,
        remindEnabled = showReportButton,
        onPlayClicked = onEditClick,
        onPlayFromBeginningClicked = onReportClick,
    )
}
