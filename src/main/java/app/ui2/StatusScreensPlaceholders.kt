package app.ui2

import androidx.compose.runtime.Composable

/**
 * The loading placeholders under the names the live guide uses: one card, and a row of cards.
 */
object StatusScreens {
    @Composable
    fun ItemPlaceholder() = showStreamCardPlaceholder()

    @Composable
    fun RowPlaceholder() = showCarousel()
}
