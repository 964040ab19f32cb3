/*
 * Holds a more-information icon identical to the ones in the other preview objects, plus a private
 * column of two poster items. The column body is emitted by hand. It builds a measure policy and
 * reads three values through composer.n. It then chooses between composer.t and composer.A and
 * writes the policy and values with h0_2.P. Finally it emits the two posters, separated by a
 * spacer of 10.
 */
package app.broadcast.ui

import androidx.appcompat.app.c0_2
import androidx.compose.ui.platform.e4_2
import androidx.compose.ui.platform.q2_2
import androidx.compose.ui.platform.t1_2
import androidx.compose.ui.res.stringResource
import com.google.android.gms.internal.cast.h0_2
import f0.v1_2
import i0.i_2
import m1.d0_2
import theme.AppColors
import theme.ThemeLocals
import x.q1_2

object ShutterstockPreviews {
    val MoreInfoButton: p0.a_2 =
        p0.b_2.c(-542033246, { composer: i_2, changed: Int ->
            if ((changed and 0xb) == 2 && composer.v()) {
                composer.y()
            } else {
                val icon = g0.b_2.a()
                val description = stringResource(pl.zalsavan.stream.R.string.ic_more_information, composer)
                composer.e(-1774253615)
                val colors = composer.n(ThemeLocals.LocalColors) as AppColors
                composer.F()
                v1_2.b(icon, description, colors.iconColor(), composer, 0)
            }
        }, false)

    private val ShutterstockImage: p0.a_2 =
        p0.b_2.c(1086627742, { composer: i_2, changed: Int ->
            if ((changed and 0xb) == 2 && composer.v()) {
                composer.y()
            } else {
                // Column holding two poster items separated by a spacer of 10.
                composer.e(-483455358)
                val modifier = u0.f_2.a_2.b
                val measurePolicy: d0_2 = x.r_2.a(x.d_2.c, u0.a_2.a_3.m, composer)
                composer.e(-1323940314)
                val density = composer.n(t1_2.e_4) as i2.c_2
                val layoutDirection = composer.n(t1_2.k_3) as i2.l_2
                val viewConfiguration = composer.n(t1_2.p_3) as e4_2
                val constructor = o1.g_2.a_2.b_4
                val content: p0.a_2 = m1.t_2.a(modifier)
                // Whenever composer.x() is not an i0.d_2, c0_2.D() runs and a NullPointerException
                // ends the body, so the steps below only run with that type.
                if (composer.x() !is i0.d_2<*>) {
                    c0_2.D()
                    throw NullPointerException()
                }
                composer.u()
                // composer.o() picks the path: when it is true, constructor is handed to
                // composer.t; otherwise composer.A() is called.
                if (composer.o()) {
                    composer.t(constructor)
                } else {
                    composer.A()
                }
                composer.w()
                // The measure policy and then the two values are each written with their own
                // o1.g_2.a_2 key, between composer.w() and the content call.
                h0_2.P(composer, measurePolicy, o1.g_2.a_2.e_4)
                h0_2.P(composer, density, o1.g_2.a_2.d_4)
                h0_2.P(composer, layoutDirection, o1.g_2.a_2.f)
                f0.c_2.a(
                    0, content, g8.a_2.f(composer, viewConfiguration, o1.g_2.a_2.g, composer), composer,
                    2058660585
                )
                // Both posters use the same image string; this one passes "dsa" as its second
                // argument and the next passes null, and each gets no-op callbacks and 28086.
                PosterItems.PosterItem(
                    "https://image.shutterstock.com/image-photo/example-word-written-on-wooden-260nw-1765482248.jpg",
                    "dsa", "ABCDEFGH", {}, {}, composer, 28086
                )
                // The spacer reuses the modifier given to m1.t_2.a, sized to 10 through q1_2.g.
                q2_2.l(q1_2.g(modifier, 10), composer, 6)
                PosterItems.PosterItem(
                    "https://image.shutterstock.com/image-photo/example-word-written-on-wooden-260nw-1765482248.jpg",
                    null, "Ludzie i bogowie aaaaaaaaaaaa", {}, {}, composer, 28086
                )
                // Called once with the composer as the last step, after both posters and the
                // spacer.
                ef.o_2.b(composer)
            }
        }, false)
}
