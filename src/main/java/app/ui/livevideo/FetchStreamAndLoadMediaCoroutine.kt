/*
 * Drives the live player from the live UI state by the kind of stream resource it holds. Loading
 * stops playback and shows the placeholder and spinner. Success loads the source, program info and
 * analytics metadata and hands the media to the playback view model. Error stops playback and
 * clears the spinner, and a null stream only stops playback. The loading, success and error
 * branches dereference the binding with !!, so those states need a live view.
 */
package app.ui.livevideo

import app.domain.AgeRating
import app.display.isInPictureInPicture
import android.view.View
import com.google.android.gms.internal.cast.c0_2
import com.google.android.gms.internal.cast.i0_2
import app.analytics2.toVideoMetadata
import pl.zalsavan.stream.presentation.ui.live.LiveContent
import pl.zalsavan.stream.presentation.ui.live.video.LiveVideoFragment
import player.model.PlaybackType
import app.result.Resource

internal suspend fun FetchStreamAndLoadMediaCoroutine(liveVideoFragment: LiveVideoFragment) {
    i0_2.n(liveVideoFragment.liveViewModel.uiState) { state ->
        val stream = state.stream
        if (stream is Resource.Loading) {
            liveVideoFragment.playerController.stop()
            val binding = liveVideoFragment.binding!!
            val playerView = binding.playerView
            playerView.setUseController(false)
            playerView.placeholder.visibility = View.VISIBLE
            playerView.setLoading(true)
        } else if (stream is Resource.Success) {
            val binding = liveVideoFragment.binding!!
            // The controller stays hidden while in picture-in-picture
            val useController = !liveVideoFragment.isInPictureInPicture()
            val playerView = binding.playerView
            playerView.setUseController(useController)
            playerView.setLoading(false)
            playerView.placeholder.visibility = View.GONE
            val liveStream = stream.data
            playerView.loadSource(liveStream.source)
            val details = liveStream.details
            playerView.setProgramInfo(
                details.title,
                details.subtitle,
                details.containsViolence,
                details.containsSex,
                details.containsDrugs,
                details.containsVulgarity,
                AgeRating.fromValue(details.ageRating)
            )
            val content = state.content
            // Only Selected content always carries a program; Channel and Event may have none, and
            // any other content gives null metadata.
            val metadata = when (content) {
                is LiveContent.Selected -> content.program.toVideoMetadata()
                is LiveContent.Channel -> content.program?.toVideoMetadata()
                is LiveContent.Event -> content.program?.toVideoMetadata()
                else -> null
            }
            // The copy receives the stream details id as a string; with no program, null metadata
            // is set before loadMedia runs.
            liveVideoFragment.playbackViewModel.setVideoMetadata(metadata?.copy(liveStream.details.id.toString()))
            liveVideoFragment.playbackViewModel.loadMedia(c0_2.d(liveStream.details), PlaybackType.LIVE)
        } else if (stream is Resource.Error) {
            liveVideoFragment.playerController.stop()
            val binding = liveVideoFragment.binding!!
            // Unlike the loading branch, this leaves the placeholder and controller as they are
            // and only turns off the loading indicator.
            binding.playerView.setLoading(false)
        } else if (stream == null) {
            liveVideoFragment.playerController.stop()
        }
    }
}
