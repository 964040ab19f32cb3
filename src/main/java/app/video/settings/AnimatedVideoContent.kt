/*
 * Chooses at most one error dialog by priority: an API error wins, then a Wi-Fi-only playback
 * error, then any other playback exception, and nothing is shown when both inputs are null. Each
 * dialog callback is a small Function0 wrapping action, remembered with action as key so the same
 * instance survives recomposition until action changes.
 */
package app.video.settings

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.core.util.component1
import androidx.core.util.component2

import app.error2.ErrorMessageMapper
import app.result.Result
import app.ui.dialog.ErrorDialogs

import pl.zalsavan.stream.presentation.ui.live.video.LiveVideoPlaybackViewModel
import pl.zalsavan.stream.presentation.ui.video.VideoDetailFragment

import com.google.android.exoplayer2.PlaybackException

internal class AnimatedVideoContent(
    private val content: Result.Error?,
    private val action: (VideoDetailFragment.Action) -> Unit,
    private val playbackState: PlaybackException?,
    private val errorMapper: Lazy<ErrorMessageMapper>,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        if (content != null) {
            ErrorDialogs.showCannotPlayVideoDialog(
                onRetry = remember(action) { OnRetryAction(action) },
                onSkip = remember(action) { OnSkipAction(action) },
            )
        } else if (playbackState is LiveVideoPlaybackViewModel.WifiOnlyPlaybackError) {
            ErrorDialogs.showWifiSettingsDialog(
                onClose = remember(action) { OnCloseAction(action) },
                onOpenSettings = remember(action) { OnFullscreenAction(action) },
            )
        } else if (playbackState != null) {
            // The mapper is first built here, only in this branch; toMessage yields a Pair that
            // the imported androidx.core.util component functions split into title and message.
            val (title, message) = errorMapper.value.toMessage(playbackState)
            ErrorDialogs.showErrorCodeDialog(
                title = title,
                message = message,
                onRetry = remember(action) { OnQualityAction(action) },
                onClose = remember(action) { OnShareAction(action) },
            )
        }
    }
}
