package app.broadcast.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.theme.StreamColorScheme
import app.theme.ThemeColors

/*
 * The programme cards' sizes under the names the cards read, taken from the theme's dimensions:
 * the image as the programme (episode) card, the logo as the 96x54 logo box, the side padding as
 * the rows' item padding.
 */
val ThemeColors.imageWidth: Dp
    get() = episodeCardWidth

val ThemeColors.imageHeight: Dp
    get() = episodeCardHeight

val ThemeColors.logoWidth: Dp
    get() = userProfileWidth

val ThemeColors.logoHeight: Dp
    get() = userProfileHeight

val ThemeColors.horizontalPadding: Dp
    get() = itemPadding

/* The same, read straight off the theme's composition locals. */
val ProvidableCompositionLocal<ThemeColors>.imageWidth: Dp
    @Composable @ReadOnlyComposable get() = current.imageWidth

val ProvidableCompositionLocal<ThemeColors>.imageHeight: Dp
    @Composable @ReadOnlyComposable get() = current.imageHeight

val ProvidableCompositionLocal<ThemeColors>.logoWidth: Dp
    @Composable @ReadOnlyComposable get() = current.logoWidth

val ProvidableCompositionLocal<ThemeColors>.logoHeight: Dp
    @Composable @ReadOnlyComposable get() = current.logoHeight

val ProvidableCompositionLocal<StreamColorScheme>.outlineColor: Color
    @Composable @ReadOnlyComposable get() = current.outlineColor
