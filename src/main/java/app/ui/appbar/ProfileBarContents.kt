/*
 * Defines two public slot lambdas, an avatar image and a back icon, plus a private lambda that
 * emits a node holding NavIconBack then NavIconClose. Theme values come from StreamTheme locals
 * read through composer.n inside composer.e and composer.F brackets. The avatar's end padding is
 * taken from themeColors.paddingEnd.
 */
package app.ui.appbar

import androidx.appcompat.app.c0_2
import androidx.compose.ui.platform.t1_2
import androidx.compose.ui.res.stringResource

import com.google.android.gms.internal.cast.h0_2

import f0.v1_2

import i0.i_2

import m1.t_2

import o1.g_2

import pl.zalsavan.stream.R

import u.o1_2

import x.j1_2
import x.q1_2

import app.theme.StreamTheme

object ProfileBarContents {
  val avatarBarSlot = p0.b_2.c(821081221, { composer: i_2, changed: Int ->
    if ((changed and 0xb) == 2 && composer.v()) {
      composer.y()
    } else {
      val painterResource = r1.d_2.a(
        R.drawable.ic_profile_icon_small,
        composer
      )
      val modifier = u0.f_2.a_2.b
      composer.e(-803199336)
      val themeColors = composer.n(StreamTheme.LocalThemeColors)
      composer.F()
      // The modifier chain starts from u0.f_2.a_2.b, applies h0_2.I with themeColors.paddingEnd as
      // its third float, then q1_2.h with 36, then h0_2.n with c0.g_2.a. The literal "avatar" is
      // passed here, while backBarSlot passes a string resource.
      o1_2.a(
        painterResource,
        "avatar",
        h0_2.n(
          q1_2.h(
            h0_2.I(
              modifier,
              0.0f,
              0.0f,
              themeColors.paddingEnd,
              0.0f,
              11
            ),
            36
          ),
          c0.g_2.a
        ),
        null,
        null,
        0.0f,
        null,
        composer,
        56,
        120
      )
    }
  }, false)

  val backBarSlot = p0.b_2.c(-1706606301, { composer: i_2, changed: Int ->
    if ((changed and 0xb) == 2 && composer.v()) {
      composer.y()
    } else {
      val painterResource = r1.d_2.a(
        R.drawable.ic_back,
        composer
      )
      val backIconDescription = stringResource(
        R.string.ic_back,
        composer
      )
      composer.e(-1774253615)
      val colorScheme = composer.n(StreamTheme.LocalColorScheme)
      composer.F()
      // The tint comes from colorScheme.iconTint, so it follows whatever
      // StreamTheme.LocalColorScheme provides at this point in composition.
      v1_2.a(
        painterResource,
        backIconDescription,
        null,
        colorScheme.iconTint,
        composer,
        8,
        4
      )
    }
  }, false)
  /**
   * Unlike the two public values, this one is private and emits its own node before the icons. The
   * icons appear in call order, back before close.
   */
  private val profileBarActionsLambda = p0.b_2.c(1238051550, {
    composer: i_2,
    changed: Int,
    ->
    if ((changed and 0xb) == 2 && composer.v()) {
      composer.y()
    } else {
      // Row node emitted inline: measure policy, node creation and updaters
      composer.e(693286680)
      val modifier = u0.f_2.a_2.b
      val measurePolicy = j1_2.a(x.d_2.a, u0.a_2.a_3.j, composer)
      composer.e(-1323940314)
      val density = composer.n(t1_2.e_4)
      val layoutDirection = composer.n(t1_2.k_3)
      val viewConfiguration = composer.n(t1_2.p_3)
      val constructor = g_2.a_2.b_4
      val skippableContent = t_2.a(modifier)
      if (composer.x() !is i0.d_2) {
        c0_2.D()
      }
      composer.u()
      if (composer.o()) {
        composer.t(constructor)
      } else {
        composer.A()
      }
      composer.w()
      h0_2.P(composer, measurePolicy, g_2.a_2.e_4)
      h0_2.P(composer, density, g_2.a_2.d_4)
      h0_2.P(composer, layoutDirection, g_2.a_2.f)
      f0.c_2.a(0, skippableContent, g8.a_2.f(composer, viewConfiguration, g_2.a_2.g, composer), composer, 2058660585)
      NavIconBack(
        null,
        composer,
        0,
        1,
      )
      NavIconClose(
        null,
        composer,
        0,
        1,
      )
      composer.F()
      composer.G()
      composer.F()
      composer.F()
    }
  }, false)
}
