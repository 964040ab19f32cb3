/*
 * Defines six slot lambdas and three private layout lambdas, each of which emits a node and calls
 * TopBarWithLogo.TopAppBar once with a different pair of slots. The first two slots draw nothing,
 * and the other four alternate between NavIconBack and NavIconClose. Each layout runs the same
 * call order: composer.e twice, the node creation branch, three h0_2.P updates, f0.c_2.a, the
 * TopAppBar call, then F, G, F, F.
 */
package app.ui.appbar

import androidx.appcompat.app.c0_2
import androidx.compose.ui.platform.t1_2

import com.google.android.gms.internal.cast.h0_2

import i0.i_2

import m1.t_2

import o1.g_2

import x.l1_2
import x.r_2

object LogoAppBarContents {
  /**
   * Both empty lambdas compare changed and 0x51 against 16 and call composer.y() when composer.v()
   * is true. With no else branch they draw nothing; for example, changed 0x11 masks to 17 and
   * falls straight through.
   */
  val emptyBarSlot = p0.b_2.c(-460013242, {
    _: l1_2,
    composer: i_2,
    changed: Int,
    ->
    if ((changed and 0x51) == 16 && composer.v()) composer.y()
  }, false)
  val emptyBarActions = p0.b_2.c(-1988709760, {
    _: l1_2,
    composer: i_2,
    changed: Int,
    ->
    if ((changed and 0x51) == 16 && composer.v()) composer.y()
  }, false)

  /**
   * logoBarContent and logoBarNavIcon have identical bodies, as do logoBarTitle and
   * logoBarActions. Each of the four is passed by exactly one layout below.
   */
  val logoBarContent = p0.b_2.c(-916723938, {
    _: l1_2,
    composer: i_2,
    changed: Int,
    ->
    if ((changed and 0x51) == 16 && composer.v()) composer.y() else NavIconBack(null, composer, 0, 1)
  }, false)

  val logoBarTitle = p0.b_2.c(-500230194, {
    _: l1_2,
    composer: i_2,
    changed: Int,
    ->
    if ((changed and 0x51) == 16 && composer.v()) composer.y() else NavIconClose(null, composer, 0, 1)
  }, false)
  val logoBarNavIcon = p0.b_2.c(-1128330084, {
    _: l1_2,
    composer: i_2,
    changed: Int,
    ->
    if ((changed and 0x51) == 16 && composer.v()) composer.y() else NavIconBack(null, composer, 0, 1)
  }, false)
  val logoBarActions = p0.b_2.c(-1262912773, {
    _: l1_2,
    composer: i_2,
    changed: Int,
    ->
    if ((changed and 0x51) == 16 && composer.v()) composer.y() else NavIconClose(null, composer, 0, 1)
  }, false)

  /**
   * Draws only when changed and 0xb differs from 2 or composer.v() is false; for example, changed
   * 2 with composer.v() true calls composer.y() alone.
   */
  private val logoBarLayout = p0.b_2.c(-623541505, {
    composer: i_2,
    changed: Int,
    ->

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
      // composer.o() decides between handing the node constructor to composer.t and calling
      // composer.A. Either way, w and the three h0_2.P updates follow.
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

      // Passes logoBarContent as the first slot and leaves the second null, so only a back icon is
      // supplied.
      TopBarWithLogo.TopAppBar(logoBarContent, null, composer, 6, 2)
      // These four calls follow the bar in the same order in all three layouts; keep new content
      // above them so the sequence matches the earlier composer.e calls.
      composer.F()
      composer.G()
      composer.F()
      composer.F()
    }
  }, false)

  private val logoBarActionsLayout = p0.b_2.c(1481725008, {
    composer: i_2,
    changed: Int,
    ->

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

      // Mirrors logoBarLayout: the first slot is null and the second is logoBarTitle, so only the
      // close icon is supplied.
      TopBarWithLogo.TopAppBar(null, logoBarTitle, composer, 48, 1)
      composer.F()
      composer.G()
      composer.F()
      composer.F()
    }
  }, false)

  private val logoBarScreen = p0.b_2.c(240894205, { composer: i_2, changed: Int ->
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

      // Supplies both slots, the back icon first and the close icon second.
      TopBarWithLogo.TopAppBar(logoBarNavIcon, logoBarActions, composer, 54, 0)
      composer.F()
      composer.G()
      composer.F()
      composer.F()
    }
  }, false)
}
