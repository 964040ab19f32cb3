package pl

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.unit.Dp
import app.theme.StreamTheme
import app.theme.ThemeColors

/* The person cards' sizes under the names the cards read, taken from the theme's actor image sizes. */

/** The theme's dimensions, as the person cards read them. */
val StreamTheme.dimens: ThemeColors
    @Composable @ReadOnlyComposable get() = dimensions

val ThemeColors.avatarContainerWidth: Dp get() = actorImageWidth

val ThemeColors.avatarContainerHeight: Dp get() = actorImageSize

val ThemeColors.avatarSize: Dp get() = actorImageSize

val ThemeColors.avatarImageWidth: Dp get() = actorImageSize
