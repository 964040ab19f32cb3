/*
 * Draws one placeholder station row by delegating to showCarousel.
 */
package pl.zalsavan.stream.presentation.ui.live

import androidx.compose.runtime.Composable
import app.ui2.showCarousel

/**
 * One placeholder station row.
 */
@Composable
internal fun LiveTvPlaceholderItem() {
    showCarousel()
}
