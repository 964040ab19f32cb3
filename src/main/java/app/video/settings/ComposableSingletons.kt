package app.video.settings

import androidx.compose.runtime.Composable

/**
 * One shared lambda instance, so every recomposition passes the same content.
 */
internal object ComposableSingletons {
    // Empty main content; only the bottom sheet draws anything.
    val sheetContent: @Composable () -> Unit = {}
}
