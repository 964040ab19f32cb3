/*
 * Holds one preview composable that draws the more-information icon with a localized description
 * and the theme's icon color.
 */
package app.broadcast.ui

import androidx.compose.ui.res.stringResource
import f0.v1_2
import i0.i_2
import theme.AppColors
import theme.ThemeLocals

object MoreInfoLabelPreviews {
    val MoreInfoLabel: p0.a_2 =
        p0.b_2.c(-378944807, { composer: i_2, changed: Int ->
            if ((changed and 0xb) == 2 && composer.v()) {
                composer.y()
            } else {
                val icon = g0.b_2.a()
                val description = stringResource(pl.zalsavan.stream.R.string.ic_more_information, composer)
                composer.e(-1774253615)
                // The cast throws if the value read for ThemeLocals.LocalColors is not an
                // AppColors.
                val colors = composer.n(ThemeLocals.LocalColors) as AppColors
                composer.F()
                v1_2.b(icon, description, colors.iconColor(), composer, 0)
            }
        }, false)
}
