/*
 * Turns each LiveTvAction from the live TV screen into a call on the fragment's view models,
 * navigation controller, repositories or player analytics. It holds no state of its own: every
 * branch reaches current state through the fragment it was built with. findNavController,
 * requireActivity and resources all need that fragment attached. Selection branches hand a
 * LiveTvSelection to liveTvViewModel.validateSelection, and only the EPG program branch reacts to
 * the returned LiveLoadState.
 */
package pl.zalsavan.stream.presentation.ui.live

import androidx.navigation.fragment.findNavController
import analytics.events.AddToFavouritesEvent
import app.analytics2.VideoMetadataMapper
import app.domain.BroadcastState
import app.domain.StationStreamType
import app.livetv.FailureReason
import app.result.Result
import app.stream.UseCase
import app.window.ActionCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import navigation.ActionGlobalCyleRelFragment
import navigation.ActionGlobalVideoDetailFragment
import pl.zalsavan.stream.presentation.ui.live.LiveTvSelection.EpgSelection
import pl.zalsavan.stream.presentation.ui.live.LiveTvSelection.StationLiveFastSelection
import pl.zalsavan.stream.presentation.ui.live.LiveTvSelection.StationLiveSelection
import pl.zalsavan.stream.presentation.ui.live.video.LiveVideoPlaybackViewModel
import player.model.StreamInfo

class LiveTvEventHandler(private val fragment: LiveTvFragment) : Function1<LiveTvFragment.LiveTvAction, Unit> {
    override fun invoke(event: LiveTvFragment.LiveTvAction) {
        // Back posts an Event with a null item, unlike the EPG_IN_FUTURE case further down, which
        // posts the selected occurrence.
        when (event) {
            is LiveTvFragment.LiveTvAction.Back -> fragment.liveTvViewModel.event.value = LiveTvViewModel.Event(null)
            is LiveTvFragment.LiveTvAction.Close -> fragment.findNavController().navigate(pl.zalsavan.stream.R.id.action_liveTvFragment_to_profileFragment)
            is LiveTvFragment.LiveTvAction.Share -> {
                // Resets the playback tracker, then seeks to position 0; when controller.playback
                // is null only the reset happens.
                val model = fragment.liveVideoViewModel
                model.playbackTracker.reset()
                model.controller.playback?.seekTo(0L)
            }

            is LiveTvFragment.LiveTvAction.Dismiss -> {
                fragment.liveVideoViewModel.events.value = LiveVideoPlaybackViewModel.Events(false)
            }

            is LiveTvFragment.LiveTvAction.Rewind -> {
                // Phones (isTablet false) call onConfirm on the host activity, and nothing happens
                // if that activity is not an ActionCallback; tablets set fullScreenState to false
                // instead.
                if (!fragment.resources.getBoolean(pl.zalsavan.stream.R.bool.isTablet)) {
                    (fragment.requireActivity() as? ActionCallback)?.onConfirm()
                } else {
                    fragment.liveVideoViewModel.fullScreenState.value = false
                }
            }

            is LiveTvFragment.LiveTvAction.Subscribe -> {
                // Starts playback through the controller; a null playback makes this a no-op.
                fragment.liveVideoViewModel.controller.playback?.play()
            }

            is LiveTvFragment.LiveTvAction.ShowSettings -> {
                fragment.liveVideoViewModel.controller.showSettings()
            }

            is LiveTvFragment.LiveTvAction.OpenById -> {
                // Passes the action's id straight to settingsRepository.executeEmpty; no result is
                // read here.
                fragment.liveTvViewModel.settingsRepository.executeEmpty(event.id)
            }

            is LiveTvFragment.LiveTvAction.ShowEpgItem -> {
                // item and occurrence are the same object: the analytics event is dispatched
                // first, then the favourites repository is called with its id.
                val item = event.item
                val occurrence = event.item
                fragment.liveTvViewModel.analyticsDispatcher.dispatch(AddToFavouritesEvent(occurrence))
                fragment.liveTvViewModel.favouritesRepository.executeEmpty(item.id)
            }

            is LiveTvFragment.LiveTvAction.SetFullscreen -> {
                fragment.navigationViewModel.setBarVisible(event.enabled)
            }

            is LiveTvFragment.LiveTvAction.OpenItem -> {
                // Writing the item into channelState is the whole effect of this branch.
                fragment.liveTvViewModel.channelState.value = event.item
            }

            is LiveTvFragment.LiveTvAction.SelectAudio -> {
                // The three track-selection branches and Reload forward straight to the player
                // controller with no checks here.
                fragment.liveVideoViewModel.controller.selectAudio(event.audioFormat)
            }

            is LiveTvFragment.LiveTvAction.SelectQuality -> {
                fragment.liveVideoViewModel.controller.selectQuality(event.videoFormat)
            }

            is LiveTvFragment.LiveTvAction.SelectSubtitles -> {
                fragment.liveVideoViewModel.controller.selectSubtitles(event.subsTrackFormat)
            }

            is LiveTvFragment.LiveTvAction.Reload -> {
                fragment.liveVideoViewModel.controller.reload()
            }

            is LiveTvFragment.LiveTvAction.OpenCyleRel -> {
                // Both navigation branches pass the action's params unchanged into a global
                // navigation action.
                fragment.findNavController().navigate(ActionGlobalCyleRelFragment(event.params))
            }

            is LiveTvFragment.LiveTvAction.OpenVideoDetail -> {
                fragment.findNavController().navigate(ActionGlobalVideoDetailFragment(event.params))
            }

            is LiveTvFragment.LiveTvAction.OpenVideoMenu -> {
                // Only records the title and menu item through playerRepository.trackEvent;
                // nothing is shown from here.
                fragment.liveTvViewModel.playerRepository.trackEvent(event.title, event.menuItem)
            }

            is LiveTvFragment.LiveTvAction.ShowEpgComparison -> {
                // Runs in a fresh CoroutineScope on Dispatchers.Main and reads uiState once; when
                // streamDetails is not a Success, both analytics updates are skipped.
                CoroutineScope(Dispatchers.Main).launch {
                    val streamInfoResult = fragment.liveTvViewModel.uiState.value.streamDetails
                    if (streamInfoResult is Result.Success) {
                        // Here streamInfo holds the video id. The StreamInfo values declared
                        // inside the two ifs shadow it only after their own declaration, so both
                        // copy calls still use the id.
                        val streamInfo = streamInfoResult.data.streamData.videoId
                        if (event.first != null) {
                            val metadata = VideoMetadataMapper.fromOccurrence(event.first).copy(streamInfo.toString())
                            fragment.gemiusPlayerAnalytics.updateMetadata(metadata)
                            // Position becomes whole seconds by integer division, e.g. 65_900 ms
                            // gives 65; a null player counts as 0. The ending program is reported
                            // only after its metadata is set.
                            val now = fragment.liveVideoViewModel.controller.player?.currentPosition ?: 0L
                            val streamInfo = StreamInfo((now / 1000).toInt(), true)
                            fragment.gemiusPlayerAnalytics.onProgramEnd(streamInfo)
                        }
                        if (event.second != null) {
                            // The second occurrence's metadata is set twice, first with the
                            // literal "undefined" and then with the video id, before
                            // onProgramStart reports the current position in seconds.
                            val metadata =
                                VideoMetadataMapper.fromOccurrence(event.second).copy("undefined")
                            fragment.gemiusPlayerAnalytics.updateMetadata(metadata)
                            val metadata2 = VideoMetadataMapper.fromOccurrence(event.second).copy(streamInfo.toString())
                            fragment.gemiusPlayerAnalytics.updateMetadata(metadata2)
                            val now2 = fragment.liveVideoViewModel.controller.player?.currentPosition ?: 0L
                            val streamInfo = StreamInfo((now2 / 1000).toInt(), true)
                            fragment.gemiusPlayerAnalytics.onProgramStart(streamInfo)
                        }
                    }
                }
            }

            is LiveTvFragment.LiveTvAction.SetMiniPlayer -> {
                // Stores the flag in pullToRefresh, then reloads EPG data with a null argument, so
                // each toggle triggers a reload.
                fragment.liveTvViewModel.pullToRefresh.value = event.enabled
                fragment.liveTvViewModel.loadEpgData(null)
            }

            is LiveTvFragment.LiveTvAction.OpenEpgProgram -> {
                val item = event.epgItem
                val originalStation = event.parentStation
                // Only LIVE items become a StationLiveSelection; every other BroadcastState is
                // validated as an EpgSelection.
                val result = when (item.state) {
                    BroadcastState.LIVE -> fragment.liveTvViewModel.validateSelection(
                        StationLiveSelection(
                            originalStation,
                            item
                        )
                    )

                    else -> fragment.liveTvViewModel.validateSelection(
                        EpgSelection(
                            originalStation,
                            item
                        )
                    )
                }
                // e is null both when validation returned a non-Failure state and when it returned
                // something else entirely. An EPG_IN_FUTURE failure posts the item as a screen
                // event, other failure reasons cause no action here, and metadata is set only when
                // there was no failure.
                val e = result as? LiveLoadState.Failure
                when (e?.reason) {
                    FailureReason.EPG_IN_FUTURE -> fragment.liveTvViewModel.event.value = LiveTvViewModel.Event(item)
                    else -> {}
                }
                if (e == null) {
                    fragment.liveVideoViewModel.setMetadata2(VideoMetadataMapper.fromOccurrence(item))
                }
            }

            is LiveTvFragment.LiveTvAction.OpenStationEpg -> {
                val originalStation = event.station
                // Virtual channels use the fast live selection and all other stream types the
                // normal one; unlike the EPG program branch, the validation result is ignored.
                val selection = if (originalStation.streamType == StationStreamType.VIRTUAL_CHANNEL) {
                    StationLiveFastSelection(originalStation, event.epgItem)
                } else {
                    StationLiveSelection(originalStation, event.epgItem)
                }
                fragment.liveTvViewModel.validateSelection(selection)
            }

            is LiveTvFragment.LiveTvAction.SetAutoplay -> {
                fragment.liveVideoViewModel.controlsVisible.value = event.enabled
            }

            is LiveTvFragment.LiveTvAction.SendMetadata -> {
                // Forwards ready-made metadata to the same setter used after a successful EPG
                // program selection.
                fragment.liveVideoViewModel.setMetadata2(event.metadata)
            }

        }
    }
}
