package app.schedule

import androidx.compose.ui.graphics.Color
import app.theme.StreamColorScheme

/**
 * The fill of a content box laid on the screen's background: the theme's surface colour.
 */
val StreamColorScheme.containerBaseColor: Color
    get() = surfaceColor
