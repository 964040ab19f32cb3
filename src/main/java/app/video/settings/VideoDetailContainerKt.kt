/*
 * Fades an error dialog in while the API result is an error or a playback exception is present,
 * and out when neither holds; AnimatedVideoContent picks which dialog to show.
 */
package app.video.settings

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

import app.result.Result
import app.theme.StreamTheme
import app.ui.dialog.StreamDetailsWithControlsConfig

import pl.zalsavan.stream.presentation.ui.video.VideoDetailFragment

import com.google.android.exoplayer2.PlaybackException

@Composable
fun VideoDetailContainer(
    apiDataState: Result<StreamDetailsWithControlsConfig>,
    playbackState: PlaybackException?,
    action: (VideoDetailFragment.Action) -> Unit,
) {
    StreamTheme {
        val context = LocalContext.current
        val applicationContext = context.applicationContext
        // A new lazy is made on each recomposition, and the mapper is built from the application
        // context only if the generic playback-error branch reads it.
        val errorMapper = lazy(ApiProviderFactory(applicationContext))

        // Any Result other than Result.Error becomes null here and counts as no error.
        val error = (apiDataState as? Result.Error)
        AnimatedVisibility(
            visible = playbackState != null || error != null,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            AnimatedVideoContent(error, action, playbackState, errorMapper)(this)
        }
    }
}
