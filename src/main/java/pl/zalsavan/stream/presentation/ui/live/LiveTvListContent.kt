/*
 * Renders a station-list result by branch: an error view with a retry button, a progress
 * placeholder, or ChannelList built from the loaded stations. Most ChannelList callbacks turn UI
 * input into LiveTvAction events sent through onEvent. EPG item clicks go to onEpgItemClick, and
 * metadata changes are handed on unchanged as onEpgItemSelected. Each wrapping callback is
 * remembered against the function it calls, so it keeps its identity across recompositions until
 * that function changes.
 */
package pl.zalsavan.stream.presentation.ui.live

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.analytics2.VideoMetadataMapper
import app.domain.Occurrence2
import app.result.Result
import app.ui2.ErrorWithRetry
import stations.StationListItem

/** Stateless list renderer with loading + error + success branches. */
@Composable
internal fun LiveTvListContent(
    state: Result<List<StationListItem>>?,
    onEvent: (LiveTvFragment.LiveTvAction) -> Unit,
    itemContent: LiveTvSelection,
    onEpgItemClick: (Occurrence2) -> Unit,
    onEpgItemSelected: (Occurrence2?, Occurrence2?) -> Unit
) {
    when (state) {
        is Result.Error -> ErrorWithRetry(
            onClick = remember(onEvent) {
                {
                    onEvent(LiveTvFragment.LiveTvAction.SetMiniPlayer(false))
                }
            }
        )
        Result.Loading -> ProgressPlaceholder()
        is Result.Success -> ChannelList(
            stations = state.data,
            itemContent = itemContent,
            onStationSelected = remember(onEvent) {
                { station, epgItem ->
                    onEvent(LiveTvFragment.LiveTvAction.OpenStationEpg(epgItem, station))
                    // Metadata is sent after the open event, so handlers see OpenStationEpg first.
                    // A null epgItem still sends SendMetadata(null), because the mapper is
                    // skipped.
                    onEvent(
                        LiveTvFragment.LiveTvAction.SendMetadata(
                            epgItem?.let { VideoMetadataMapper.fromOccurrence(it) }
                        )
                    )
                }
            },
            onEpgItemSelected = remember(onEvent) {
                { epgItem, parentStation ->
                    onEvent(LiveTvFragment.LiveTvAction.OpenEpgProgram(epgItem, parentStation))
                }
            },
            onEpgItemClick = remember(onEpgItemClick) {
                { epgItem ->
                    onEpgItemClick(epgItem)
                }
            },
            onMetadataChanged = onEpgItemSelected,
        )
        // A null state draws nothing at all, so the user sees an empty area rather than the
        // progress placeholder.
        null -> Unit
    }
}
