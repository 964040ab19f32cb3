/*
 * Builds a lazy-list item lambda for the automatic quality row, drawn checked only when no
 * VideoFormat is selected and followed by a Scrim.
 */
package app.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import pl.zalsavan.stream.R
import player.format.VideoFormat
import androidx.compose.foundation.lazy.LazyItemScope as f_2

fun AutomaticQualityItem(
    onAutoSelected: () -> Unit,
    selectedQuality: VideoFormat?
): @Composable f_2.() -> Unit = {
    CheckableItem(
        { onAutoSelected() },
        stringResource(R.string.stream_quality_automatic),
        selectedQuality == null
    )
    Scrim()
}
