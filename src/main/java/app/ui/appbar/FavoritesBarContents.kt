/*
 * Defines slot lambdas for a favorites top bar and a private screen lambda that renders three
 * TopBarTitle.TopBar variants under the favorites string. Every value is built by p0.b_2.c from a
 * fixed integer and a lambda ending with a composer and a changed mask. The slots draw NavIconBack
 * or NavIconClose, except emptyTextSlot, which draws nothing.
 */
package app.ui.appbar

import androidx.appcompat.app.c0_2
import androidx.compose.ui.platform.t1_2
import androidx.compose.ui.res.stringResource

import com.google.android.gms.internal.cast.h0_2

import ef.o_2

import i0.i_2

import m1.t_2

import o1.g_2

import pl.zalsavan.stream.R

import x.l1_2
import x.r_2

object FavoritesBarContents {
  /**
   * Emits nothing in either branch. When changed and 0x51 equals 16 (for example, 0x12 masks to
   * 0x10) and composer.v() is true, it calls composer.y(); otherwise it simply returns.
   */
  val emptyTextSlot = p0.b_2.c(-1434997213, { _: l1_2, composer: i_2, changed: Int ->
    if ((changed and 0x51) == 16 && composer.v()) composer.y()
  }, false)
  /**
   * With the 0xb mask, changed 2 gives 2 and may take the composer.y() path. Changed 3 gives 3 and
   * always draws NavIconBack.
   */
  val emptyTextActions = p0.b_2.c(-1921993199, { composer: i_2, changed: Int ->
    if ((changed and 0xb) == 2 && composer.v()) composer.y() else NavIconBack(null, composer, 0, 1)
  }, false)

  val textBarTitle = p0.b_2.c(1513024328, {
    _: l1_2,
    composer: i_2,
    changed: Int,
    ->
    if ((changed and 0x51) == 16 && composer.v()) composer.y() else NavIconClose(null, composer, 0, 1)
  }, false)
  val favoritesBarContent = p0.b_2.c(1183011401, { composer: i_2, changed: Int ->
    if ((changed and 0xb) == 2 && composer.v()) composer.y() else NavIconBack(null, composer, 0, 1)
  }, false)

  private val favoritesBarScreen = p0.b_2.c(2030601422, { composer: i_2, changed: Int ->
    if ((changed and 0xb) == 2 && composer.v()) {
      composer.y()
    } else {
      // Column node emitted inline: measure policy, node creation and updaters
      composer.e(-483455358)
      val modifier = u0.f_2.a_2.b
      val measurePolicy = r_2.a(x.d_2.c, u0.a_2.a_3.m, composer)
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
      // All three bars share the favorites string and differ in their slot arguments and trailing
      // integers. The first gets both actions and title, the second gets none, and the third gets
      // favoritesBarContent alone.
      TopBarTitle.TopBar(
        stringResource(R.string.favorites, composer),
        null,
        emptyTextActions,
        textBarTitle,
        false,
        composer,
        3456,
        18,
      )

      TopBarTitle.TopBar(
        stringResource(R.string.favorites, composer),
        null,
        null,
        null,
        false,
        composer,
        0,
        30,
      )

      TopBarTitle.TopBar(
        stringResource(R.string.favorites, composer),
        null,
        favoritesBarContent,
        null,
        false,
        composer,
        384,
        26,
      )
      o_2.b(composer)
    }
  }, false)
}
