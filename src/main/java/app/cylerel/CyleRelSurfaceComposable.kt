/*
 * Crossfades on isVisible, passing each animated state to CyleRelSubtitle so the title fades in or
 * out.
 */
package app.cylerel

import androidx.compose.animation.Crossfade
import androidx.compose.runtime.Composable
import app.domain.OccurrenceDetail2

@Composable
fun CyleRelSurface(
    isVisible: Boolean,
    metadata: OccurrenceDetail2
) {
    Crossfade(
        targetState = isVisible,
        content = { visible -> CyleRelSubtitle(metadata, visible) }
    )
}
