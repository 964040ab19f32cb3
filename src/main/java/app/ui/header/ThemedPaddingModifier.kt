package app.ui.header

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.StreamTheme

/**
 * Pads content sideways by the theme's item padding.
 */
val ThemedPaddingModifier: @Composable Modifier.() -> Modifier = {
    padding(horizontal = StreamTheme.dimensions.itemPadding)
}
