/*
 * Builds the broadcast control panel for one selected programme. Each button becomes a handler
 * that ends in onEvent, onAuthRequired or the given context. Nothing is drawn until an item
 * exists.
 */
package pl.zalsavan.stream.presentation.ui.live

import android.content.Context
import androidx.compose.runtime.Composable
import broadcast.BroadcastControls
import app.domain.Occurrence2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import pl.zalsavan.stream.presentation.ui.live.LiveTvFragment.LiveTvAction
import pl.zalsavan.stream.presentation.ui.video.VideoDetailParams

class LiveTvScreen(
    val context: Context,
    val selectedIds: List<String>,
    val onAuthRequired: () -> Job,
    val onEvent: (LiveTvAction) -> Unit,
    val viewModel: CoroutineScope,
    val item: Occurrence2?,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Returning early leaves the slot empty when no programme is selected.
        val item = item ?: return
        val broadcastState = item.state
        val akpaAttributes = item.akpaAttributes
        // True only when this item's id is in selectedIds, which is also passed to the reminder
        // toggle.
        val isReminderOn = selectedIds.contains(item.id)
        val stationInfo = item.station
        // Null when the programme has no station, in which case the controls get no stream type.
        val streamType = stationInfo?.streamType
        // The info and deep-link handlers use viewModel as their coroutine scope and
        // onAuthRequired as their auth step. Edit and report both open the video menu, call
        // onAuthRequired, then open the detail screen. They differ only in seekToBeginning, which
        // edit passes as false and report as true.
        BroadcastControls(
            broadcastState = broadcastState,
            akpaAttributes = akpaAttributes,
            onProgramInfoClick = ProgramBottomSheetLauncher(
                scope = viewModel,
                station = item,
                content = onAuthRequired,
                onEvent = onEvent
            ),
            onReminderToggle = ReminderToggleAction(
                reminderIds = selectedIds,
                onEvent = onEvent,
                epgItem = item
            ),
            isReminderOn = isReminderOn,
            streamType = streamType,
            onDeepLinkClick = DeepLinkLauncher(
                context = context,
                epgItem = item,
                scope = viewModel,
                content = onAuthRequired
            ),
            onCalendarClick = CalendarReminderInserter(item, context),
            showReportButton = false,
            onEditClick = {
                onEvent(LiveTvAction.OpenVideoMenu(item))
                onAuthRequired()
                val params = VideoDetailParams.fromOccurrence(item, seekToBeginning = false)
                onEvent(LiveTvAction.OpenVideoDetail(params))
            },
            onReportClick = {
                onEvent(LiveTvAction.OpenVideoMenu(item))
                onAuthRequired()
                val params = VideoDetailParams.fromOccurrence(item, seekToBeginning = true)
                onEvent(LiveTvAction.OpenVideoDetail(params))
            }
        )
    }
}
