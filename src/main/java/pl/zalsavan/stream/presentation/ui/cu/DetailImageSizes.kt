package pl.zalsavan.stream.presentation.ui.cu

import androidx.compose.ui.unit.Dp
import app.theme.ThemeColors

/** Width the detail's header image is requested in (the theme's 380/281 dp image slot). */
val ThemeColors.detailImageWidth: Dp get() = appIconWidth

/** Width the cycle logo over the header image is requested in. */
val ThemeColors.cycleLogoWidth: Dp get() = userProfileWidth
