/*
 * Composables for playback, licence and Wi-Fi error states. showCannotPlayVideoDialog,
 * showErrorCodeDialog and showWifiSettingsDialog fill showInfoDialog from string resources; each
 * passes a cancel label only when a cancel callback is given, and otherwise a no-op handler.
 * showPlaybackErrorDialog and showNoLicenceMessage instead draw full-screen black layouts.
 */
package app.ui.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.image.rememberImagePainter
import app.theme.StreamTheme
import app.ui2.showInfoDialog
import pl.zalsavan.stream.R

@Composable
fun showCannotPlayVideoDialog(onCancel: (() -> Unit)? = null, onRetry: () -> Unit = {}) {
    showInfoDialog(
        title = stringResource(R.string.error_cannot_play_video),
        description = stringResource(R.string.error_description_cannot_play_video),
        cancelBtn = onCancel?.run { stringResource(R.string.dialog_cancel_btn) },
        retryBtn = stringResource(R.string.dialog_retry_btn),
        onCancel = onCancel ?: {},
        onRetry = onRetry,
    )
}

/**
 * text is an image URL template rather than a message. Its first "{width}" becomes the video tab
 * width in pixels and its first "{height}" becomes "-1". For example, "img?w={width}&h={height}"
 * with a 400 px tab width becomes "img?w=400&h=-1". A null text gives a null url.
 */
@Composable
fun showPlaybackErrorDialog(
    onRetry: () -> Unit = {},
    text: String?,
) {
    // Target width in pixels, substituted into the image URL template
    val parentWidth = with (LocalDensity.current) { StreamTheme.dimensions.tabWidthVideo.roundToPx() }
    // The substituted URL is cached and recomputed only when text changes.
    val url = remember(text) { text?.replaceFirst("{width}", parentWidth.toString())?.replaceFirst("{height}", "-1") }

    Column (Modifier.fillMaxSize().background(Color.Black), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // ContentScale.Fit keeps the image's aspect ratio inside the full-size box. The
            // IconButton is declared after the image, so it is drawn on top of it.
            Image(
                rememberImagePainter(url), null, Modifier.fillMaxSize(), contentScale = ContentScale.Fit
            )
            IconButton(onClick = onRetry, modifier = Modifier.align(Alignment.Center)) {
                Icon(Icons.Filled.PlayArrow, contentDescription = null)
            }
        }
    }
}

@Composable
fun showNoLicenceMessage() {
    Column (Modifier.fillMaxSize().background(Color.Black).padding(16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = stringResource(R.string.error_no_licence),
            color = Color.White,
            style = MaterialTheme.typography.h3,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
fun showErrorCodeDialog(errorCode: Int? = null, message: String? = null, onRetry: () -> Unit = {}, onCancel: (() -> Unit)? = {}) {
    showInfoDialog(
        title = message ?: stringResource(R.string.error_playback),
        description = errorCode?.let { stringResource(R.string.error_code, it) },
        cancelBtn = onCancel?.run { stringResource(R.string.dialog_cancel_btn) },
        retryBtn = stringResource(R.string.btn_retry),
        onCancel = onCancel ?: {},
        onRetry = onRetry,
    )
}

@Composable
fun showWifiSettingsDialog(onCancel: (() -> Unit)? = null, onSettings: () -> Unit = {}) {
    // onSettings fills the retry slot, so the second button carries the settings label and runs
    // the settings callback.
    showInfoDialog(
        title = stringResource(R.string.wifi_dialog_title),
        description = stringResource(R.string.wifi_dialog_description),
        cancelBtn = onCancel?.run { stringResource(R.string.dialog_cancel_btn) },
        retryBtn = stringResource(R.string.settings),
        onCancel = onCancel ?: {},
        onRetry = onSettings,
    )
}
