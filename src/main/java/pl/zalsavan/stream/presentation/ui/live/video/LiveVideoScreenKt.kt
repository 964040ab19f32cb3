/*
 * Shows a fading error overlay on live video and picks one dialog from two sources: the
 * stream-details result held in the live TV state and the combined playback errors. Stream errors
 * are matched first by error code and then as a general case, and playback errors are checked only
 * after them. Each dialog gets a callback object that wraps the same action lambda and is
 * remembered per action. A close action is passed only when the playback state reports full
 * screen.
 */
package pl.zalsavan.stream.presentation.ui.live.video

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import dialogs.showCannotPlayVideoDialog
import dialogs.showErrorCodeDialog
import dialogs.showNoLicenceMessage
import dialogs.showPlaybackErrorDialog
import dialogs.showWifiSettingsDialog
import app.error2.ErrorMessageMapper
import pl.zalsavan.stream.presentation.ui.live.LiveTvViewModel
import pl.zalsavan.stream.presentation.ui.live.LiveTvSelection as SelectionOptions
import app.result.Result

@Composable
fun LiveVideoContent(
    liveTvState: LiveTvViewModel.LiveTvState,
    playbackState: LiveVideoPlaybackViewModel.LiveVideoPlaybackState,
    action: (LiveVideoFragment.Event) -> Unit,
) {
    val context = LocalContext.current.applicationContext
    // The mapper is built on first use, so it is created only when the generic playback-error
    // branch runs.
    val errorMapper by lazy { ErrorMessageMapper(context) }
    // The safe cast gives null for any streamDetails that is not a Result.Error, so loading or
    // success states never count as a stream error.
    val error = liveTvState.streamDetails as? Result.Error
    val commonError = playbackState.combinedErrors
    // A close action is offered only in full screen
    val closeAction: (() -> Unit)? = if (playbackState.fullScreenState == true) {
        remember(action) {
            { action(LiveVideoFragment.Event.FullscreenClick) }
        }
    } else {
        null
    }
    // The overlay is visible when either error source is non-null and fades in or out as that
    // changes.
    AnimatedVisibility(
        visible = commonError != null || error != null,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // Stream errors take precedence over playback errors
        val errorCode = error?.errorCode
        // The first matching branch wins. For example, a stream error with code 4000 and a
        // WifiOnlyPlaybackError at once show the dialog for 4000, not the Wi-Fi dialog.
        when {
            errorCode == 4003 -> {
                showNoLicenceMessage()
            }

            errorCode == 4000 -> {
                val callback = remember(action) { SettingsEventCallback(action) }
                val selection = liveTvState.selection as SelectionOptions.StationLiveFastSelection
                // Each link in the chain is nullable, so any missing item, station or placeholder
                // gives a null imageUrl.
                val url = selection.liveItem?.station?.playerPlaceholder?.url
                showPlaybackErrorDialog(
                    callback = callback,
                    imageUrl = url
                )
            }

            error != null -> {
                showCannotPlayVideoDialog(
                    closeAction = closeAction,
                    callback = remember(action) { NavigationEventCallback(callback = action) }
                )
            }

            // This branch and the next are reached only when there is no stream error.
            commonError is LiveVideoPlaybackViewModel.WifiOnlyPlaybackError -> {
                showWifiSettingsDialog(
                    closeAction = closeAction,
                    callback = remember(action) { SystemNavigationEventCallback(callback = action) }
                )
            }

            commonError != null -> {
                // toMessage returns a pair: the first value is shown as the error code and the
                // second as the message.
                val error = errorMapper.toMessage(commonError)
                showErrorCodeDialog(
                    errorCode = error.first,
                    errorMessage = error.second,
                    callback = remember(action) { FullscreenEventCallback(callback = action) },
                    closeAction = closeAction
                )
            }
        }
    }
}
