package livevideo

import app.display.isInPictureInPictureMode
import app.domain.AgeRating
import app.result.Result
import com.google.android.gms.internal.cast.c0_2
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import player.model.LoadOptions
import pl.zalsavan.stream.presentation.ui.live.video.LiveVideoFragment

/**
 * Plays the stream of the live screen's selection in this fragment's player: loading stops the
 * player and shows the progress, a loaded stream is bound to the player view and loaded, an error
 * or no stream stops the player. Runs while the fragment's view exists.
 */
suspend fun LiveVideoFragment.fetchStreamAndLoadMedia() {
    liveTvViewModel.uiState.map { it.streamDetails }.distinctUntilChanged().collect { stream ->
        when (stream) {
            is Result.Loading -> {
                playbackController.stop()
                binding.playerView.useController = false
                binding.playerView.setLoading(true)
            }

            is Result.Success -> {
                val playerView = binding.playerView
                // The controller stays hidden while in picture-in-picture
                playerView.useController = !isInPictureInPictureMode()
                playerView.setLoading(false)
                val details = stream.data.streamData
                playerView.setPlaybackControlsConfig(stream.data.playbackControlsConfig)
                playerView.bindMetadata(
                    title = details.title,
                    subtitle = details.subtitle,
                    startOver = details.violenceCheck,
                    replayable = details.profanityCheck,
                    archive = details.sexCheck,
                    cos = details.drugsCheck,
                    ageRating = AgeRating.fromCode(details.plrating),
                )
                // The program's metadata (set from the selection) gets the stream's id.
                viewModel.metadata?.let { viewModel.updateMetadata(it.copy(cmsVideoid = details.videoId.toString())) }
                viewModel.loadSource(c0_2.d(details), LoadOptions.DEFAULT)
            }

            is Result.Error -> {
                playbackController.stop()
                binding.playerView.setLoading(false)
            }

            null -> playbackController.stop()
        }
    }
}
