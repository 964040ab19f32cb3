/*
 * Collects the fragment view model's state flow and drives the player view from each Result.
 * Loading turns the view's loading state on, and Error turns it off. Success also turns it off,
 * then updates the metadata, loads the sources at a chosen start position, applies the controls
 * config, and binds the title, subtitle, content flags and age rating.
 */
package app.ui.dialog

import app.display.isInPictureInPictureMode
import app.domain.AgeRating
import app.result.Result
import com.google.android.gms.internal.cast.c0_2
import kotlinx.coroutines.flow.FlowCollector
import player.model.LoadOptions
import pl.zalsavan.stream.presentation.ui.video.VideoDetailFragment
import pl.zalsavan.stream.presentation.ui.video.VideoDetailParams

class SubscribeViewModelCollector(private val fragment: VideoDetailFragment) {

    suspend fun subscribeViewModel() {
        // collect suspends while the flow is collected, so this returns only if the flow completes
        // or the coroutine is cancelled.
        fragment.fragmentViewModel.stateFlow.collect(ViewStateCollector(fragment))
    }

    private class ViewStateCollector(private val fragment: VideoDetailFragment) : FlowCollector<Result<StreamDetailsWithControlsConfig>> {

        override suspend fun emit(viewState: Result<StreamDetailsWithControlsConfig>) {
            if (viewState is Result.Loading) {
                fragment.binding!!.playerView.setLoading(true)
            } else if (viewState is Result.Success) {
                // The controller is disabled while in picture-in-picture mode; only a Success
                // state re-evaluates this.
                fragment.binding!!.playerView.useController = !fragment.isInPictureInPictureMode()
                fragment.binding!!.playerView.setLoading(false)
                val data = viewState.data as StreamDetailsWithControlsConfig
                // Only cmsVideoid in the nav-arg metadata is replaced, with the loaded videoId as
                // a string; every other field is copied unchanged.
                fragment.playbackViewModel.updateMetadata(fragment.navArgs.params.videoMetadata.copy(cmsVideoid = data.streamData.videoId.toString()))
                val streamData = data.streamData
                val sources = c0_2.d(streamData)
                // Only ProgramTv params can request a start from the beginning; any other params
                // type gives false.
                val isFromBeginning = (fragment.navArgs.params as? VideoDetailParams.ProgramTv)?.seekToBegin ?: false
                // Example: ProgramTv with seekToBegin = true loads at position 1L, while every
                // other case passes this initial value unchanged to LoadOptions.
                var positionMs = -9223372036854775807L
                if (isFromBeginning) {
                    positionMs = 1L
                }
                fragment.playbackViewModel.loadSource(sources, LoadOptions(positionMs))
                fragment.binding!!.playerView.setPlaybackControlsConfig(data.playbackControlsConfig)
                fragment.binding!!.playerView.bindMetadata(
                    title = streamData.title,
                    subtitle = streamData.subtitle,
                    startOver = streamData.violenceCheck,
                    replayable = streamData.profanityCheck,
                    archive = streamData.sexCheck,
                    cos = streamData.drugsCheck,
                    ageRating = AgeRating.fromCode(streamData.plrating)
                )
            } else if (viewState is Result.Error) {
                fragment.binding!!.playerView.setLoading(false)
            }
        }
    }
}
