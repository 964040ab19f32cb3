/*
 * Shows a centred retry panel: a one-line message above a refresh button that shows only an icon.
 * Whatever the retry does is up to the caller through onClick. A variant for EPG load failures
 * gives the panel a fixed width and height from the theme.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import pl.zalsavan.stream.R
import app.theme.ButtonShape
import app.theme.StreamTheme

/**
 * The default message is read from string resources during composition, so callers can leave it
 * out.
 */
@Composable
fun ErrorWithRetry(
    modifier: Modifier = Modifier,
    message: String = stringResource(R.string.message_default_error),
    onClick: () -> Unit
) {
    // The Column fills the Box, so the content is centred in whatever size the caller's modifier
    // gives.
    Box(modifier = modifier) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // maxLines = 1 keeps long messages to one line, and text that does not fit is cut off.
            Text(
                text = message,
                modifier = Modifier.padding(start = 4.dp, end = 4.dp, bottom = 12.dp),
                maxLines = 1,
                style = MaterialTheme.typography.h2
            )
            Button(
                onClick = onClick,
                shape = ButtonShape,
                colors = ButtonDefaults.buttonColors(backgroundColor = StreamTheme.colors.accent)
            ) {
                Icon(imageVector = Icons.Default.Refresh, contentDescription = null)
            }
        }
    }
}

/**
 * Wraps ErrorWithRetry with the EPG loading error text and the theme's tabWidthVideo and
 * episodesHeight dimensions.
 */
@Composable
fun EpgLoadingError(
    onClick: () -> Unit
) {
    val errorMessage = stringResource(R.string.epg_loading_error)
    ErrorWithRetry(
        modifier = Modifier
            .width(StreamTheme.dimensions.tabWidthVideo)
            .height(StreamTheme.dimensions.episodesHeight),
        message = errorMessage,
        onClick = onClick
    )
}
