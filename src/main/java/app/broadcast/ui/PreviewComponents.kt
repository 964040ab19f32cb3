/*
 * Defines preview composables: a More icon, three program rows with sample text, and a private
 * lazy list that shows those rows through LazyColumnBuilder with a spacing of 4. LazyColumnBuilder
 * reads the three row fields directly, so renaming or removing one breaks it. The row lambdas take
 * an extra, unused y.f_2 argument and use a different skip mask from the icon and list lambdas.
 */
package app.broadcast.ui

import f0.v1_2
import i0.f0_2
import i0.i_2
import theme.AppColors
import theme.ThemeLocals

object PreviewComponents {
    val MoreButton: p0.a_2 =
        p0.b_2.c(1458169994, { composer: i_2, changed: Int ->
            if ((changed and 0xb) == 2 && composer.v()) {
                composer.y()
            } else {
                val icon = g0.b_2.a()
                composer.e(-1774253615)
                val colors = composer.n(ThemeLocals.LocalColors) as AppColors
                composer.F()
                // Unlike the more-information icons in the other preview objects, the description
                // is the fixed text "More" and the last argument is 48 instead of 0.
                v1_2.b(icon, "More", colors.iconColor(), composer, 48)
            }
        }, false)

    val PlaceholderItem: p0.a_2 =
        p0.b_2.c(206798419, { _: y.f_2, composer: i_2, changed: Int ->
            if ((changed and 0x51) == 16 && composer.v()) {
                composer.y()
            } else {
                val key = f0_2.a
                // Placeholder row: long filler strings, 0.5f, all three booleans true, and no-op
                // lambdas for both callbacks.
                ProgramItems.ProgramItem(
                    "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa",
                    "bbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb", 0.5f, true, true, true, {}, {}, composer,
                    14380470
                )
            }
        }, false)

    val TokioItem: p0.a_2 =
        p0.b_2.c(-2127498756, { _: y.f_2, composer: i_2, changed: Int ->
            if ((changed and 0x51) == 16 && composer.v()) {
                composer.y()
            } else {
                val key = f0_2.a
                ProgramItems.ProgramItem(
                    "IO Tokio 2020 - Igrzyska na bis:", "10 wrz, 04:05-05:00", 0.5f, false, false, true, {}, {},
                    composer, 14380470
                )
            }
        }, false)

    val TokioAltItem: p0.a_2 =
        p0.b_2.c(-16807397, { _: y.f_2, composer: i_2, changed: Int ->
            if ((changed and 0x51) == 16 && composer.v()) {
                composer.y()
            } else {
                val key = f0_2.a
                // Differs from TokioItem only by the missing colon at the end of the title and by
                // the third boolean being false.
                ProgramItems.ProgramItem(
                    "IO Tokio 2020 - Igrzyska na bis", "10 wrz, 04:05-05:00", 0.5f, false, false, false, {}, {},
                    composer, 14380470
                )
            }
        }, false)

    // Lazy list of the program items above, spaced 4 apart.
    private val DefaultScaffold: p0.a_2 =
        p0.b_2.c(-868604313, { composer: i_2, changed: Int ->
            if ((changed and 0xb) == 2 && composer.v()) {
                composer.y()
            } else {
                y.e_2.a(
                    null, null, null, false, x.d_2.g(4), null, null, false, LazyColumnBuilder, composer,
                    100687872, 239
                )
            }
        }, false)
}
