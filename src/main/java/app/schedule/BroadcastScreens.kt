/*
 * Composables that lay out the sheets and controls of a broadcast's detail screen.
 * ModalSheetLayout hosts a modal bottom sheet topped by a SectionHeader, and TitledSheetContent
 * stacks the same kind of header above given content inline. BroadcastControls picks playback,
 * start-over or reminder entries from the stream type, broadcast state and occurrence attributes,
 * then appends the info, favourite and share entries from ActionButtons.
 */
package app.schedule

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.domain.BroadcastState
import app.domain.ContentTag
import app.domain.OccurrenceAttribute
import app.domain.StationStreamType
import app.theme.ShapeValues
import app.ui.header.ModalBottomSheetHost
import app.ui.header.SectionHeader
import ui.actions.MoreInfoSheet
import ui.actions.PlayFromBeginningSheet
import ui.actions.ShareSheet

@Composable
fun ModalSheetLayout(
    bottomSheetState: ModalBottomSheetState,
    title: String?,
    subtitle: String?,
    footer: String?,
    items: List<ContentTag>?,
    onTitleIconClicked: () -> Unit,
    mainSheetContent: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    // Header texts, tags, sheet body and the screen behind the sheet are passed through unchanged;
    // only the sheet shape and the header's close action are fixed here.
    ModalBottomSheetHost.ModalBottomSheet(
        sheetShape = ShapeValues.smallShape,
        bottomSheetState = bottomSheetState,
        topSheetContent = {
            SectionHeader(
                title = title,
                subtitle = subtitle,
                footer = footer,
                items = items,
                onTitleIconClicked = onTitleIconClicked,
                onCloseIconClicked = ScheduleScreens.closeIconLambda,
            )
        },
        bottomSheetContent = mainSheetContent,
        content = content,
    )
}

@Composable
fun TitledSheetContent(
    title: String?,
    subtitle: String?,
    footer: String?,
    items: List<ContentTag>?,
    mainSheetContent: @Composable () -> Unit,
    onTitleIconClicked: () -> Unit,
) {
    Column(
        modifier = Modifier,
    ) {
        // The close icon here uses ScheduleScreens.closeButtonLambda, whereas ModalSheetLayout
        // passes closeIconLambda.
        SectionHeader(
            title = title,
            subtitle = subtitle,
            footer = footer,
            items = items,
            onTitleIconClicked = onTitleIconClicked,
            onCloseIconClicked = ScheduleScreens.closeButtonLambda,
        )
        // The content is emitted after the header, so it sits directly below it in the column.
        mainSheetContent.invoke()
    }
}

@Composable
fun ActionButtons(
    onInfoClicked: () -> Unit,
    onFavouriteClicked: () -> Unit,
    isFavourite: Boolean,
    onShareClicked: () -> Unit,
) {
    // The entries are emitted into the caller's layout in the order info, favourite, share, and
    // each click callback is forwarded as is.
    MoreInfoSheet(
        onItemClicked = onInfoClicked,
    )

    AddToFavouriteSheet(
        addToFavouriteClicked = onFavouriteClicked,
        isFavourite = isFavourite,
    )

    ShareSheet(
        onItemClicked = onShareClicked,
    )
}

@Composable
fun BroadcastControls(
    broadcastType: BroadcastState,
    akpaAttributes: List<OccurrenceAttribute>,
    onInfoClicked: () -> Unit,
    onFavouriteClicked: () -> Unit,
    isFavourite: Boolean,
    stationStreamType: StationStreamType? = null,
    onShareClicked: () -> Unit,
    onRemindClicked: () -> Unit,
    remindEnabled: Boolean,
    onPlayClicked: () -> Unit,
    onPlayFromBeginningClicked: () -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(bottom = 24.dp),
    ) {
        // Virtual channels
        when (stationStreamType) {
            // A virtual channel gets a single non-live play button and nothing else, so broadcast
            // state, attributes and the ActionButtons entries are all skipped for it.
            StationStreamType.VIRTUAL_CHANNEL -> {
                PlayButton(
                    isLive = false,
                    onPlayClicked = onPlayClicked,
                )
            }

            else -> {
                // Any other stream type, including the default null, is handled by broadcast
                // state.
                when (broadcastType) {
                    BroadcastState.PAST -> {
                        // A past broadcast shows a non-live play button unless start-over is
                        // disabled, in which case it has no play control at all.
                        if (!akpaAttributes.contains(OccurrenceAttribute.StartOverDisabled)) {
                            PlayButton(
                                isLive = false,
                                onPlayClicked = onPlayClicked,
                            )
                        }
                    }

                    // The two checks are independent. With attributes [StartOverDisabled] a live
                    // broadcast shows only the live play button, with [InternetStreamDisabled]
                    // only the play-from-beginning entry, and with both it shows neither.
                    BroadcastState.LIVE -> {
                        if (!akpaAttributes.contains(OccurrenceAttribute.InternetStreamDisabled)) {
                            PlayButton(
                                isLive = true,
                                onPlayClicked = onPlayClicked,
                            )
                        }

                        if (!akpaAttributes.contains(OccurrenceAttribute.StartOverDisabled)) {
                            PlayFromBeginningSheet(
                                onItemClicked = onPlayFromBeginningClicked,
                            )
                        }
                    }

                    BroadcastState.FUTURE -> {
                        // A future broadcast gets only the reminder entry, and remindEnabled tells
                        // it whether a reminder is already set.
                        RemindMeSheet(
                            onRemindClicked = onRemindClicked,
                            isReminderSet = remindEnabled,
                        )
                    }

                    // Unknown and any other state add no state-specific control, but they still
                    // get the action buttons below.
                    BroadcastState.UNKNOWN -> {}
                    else -> {}
                }

                // This runs for every non-virtual stream type, whatever the broadcast state.
                ActionButtons(onInfoClicked, onFavouriteClicked, isFavourite, onShareClicked)
            }
        }
    }
}
