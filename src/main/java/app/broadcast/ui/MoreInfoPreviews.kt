/*
 * Holds two composable lambdas: a public more-information icon built exactly like the one in
 * MoreInfoLabelPreviews, and a private episode row filled with fixed Polish sample text. Each
 * lambda checks the changed bits first and may skip its body.
 */
package app.broadcast.ui

import androidx.compose.ui.res.stringResource
import f0.v1_2
import i0.f0_2
import i0.i_2
import theme.AppColors
import theme.ThemeLocals

object MoreInfoPreviews {
    val MoreInfoText: p0.a_2 =
        p0.b_2.c(-1557104299, { composer: i_2, changed: Int ->
            if ((changed and 0xb) == 2 && composer.v()) {
                composer.y()
            } else {
                val icon = g0.b_2.a()
                val description = stringResource(pl.zalsavan.stream.R.string.ic_more_information, composer)
                composer.e(-1774253615)
                // The colors are read between composer.e and composer.F; the cast throws if the
                // ThemeLocals.LocalColors value is not an AppColors.
                val colors = composer.n(ThemeLocals.LocalColors) as AppColors
                composer.F()
                v1_2.b(icon, description, colors.iconColor(), composer, 0)
            }
        }, false)

    private val DataHeader: p0.a_2 =
        p0.b_2.c(1304290144, { composer: i_2, changed: Int ->
            if ((changed and 0xb) == 2 && composer.v()) {
                composer.y()
            } else {
                val key = f0_2.a
                // Empty strings go to the first two parameters and no-op lambdas to both
                // callbacks; 1797558 is passed unchanged as the final Int.
                EpisodeItems.EpisodeItem(
                    "", "", "DOST\u0118PNY DATA I GODZINA", "Korona kr\u00f3l\u00f3w", "Odcinek 386", {}, {},
                    composer, 1797558
                )
            }
        }, false)
}
