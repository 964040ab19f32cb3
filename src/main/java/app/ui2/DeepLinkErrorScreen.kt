package app.ui2

import androidx.compose.ui.platform.e4_2
import androidx.compose.ui.platform.t1_2

import f0.u7_2
import f0.w3_2
import f0.w7_2
import f0.x7_2

import i0.o2_2

import x.q1_2

internal fun ErrorContent(
  modifier: u0.f_2?,
  message: String?,
  navigateUp: () -> Unit,
  composer: i0.i_2,
  changed: Int,
  defaults: Int,
) {
  var dirty = changed
  // Each parameter owns a 3-bit slot in dirty: modifier 0xe, message 0x70, navigateUp 0x380.
  // Within a slot, 4/32/256 mark a changed value and 2/16/128 an unchanged one.
  val restartComposer = composer.r(31967504)
  val modifierDefault = defaults and 1
  var currentModifier = modifier
  var currentMessage = message
  if (modifierDefault != 0) {
    // Bit 0 of defaults means the modifier was not passed. It is then treated as stable and gets
    // value 6.
    dirty = changed or 6
  } else if ((changed and 0xe) == 0) {
    dirty = (if (restartComposer.I(modifier)) 4 else 2) or changed
  }
  if ((changed and 0x70) == 0) {
    // Bit 1 of defaults means no message was given. The slot then reads unchanged (16) so the
    // default text is resolved below.
    dirty = dirty or if ((defaults and 2) == 0 && restartComposer.I(message)) 32 else 16
  }
  if ((defaults and 4) != 0) {
    // Bit 2 of defaults marks navigateUp as defaulted; 0x180 fills its slot.
    dirty = dirty or 0x180
  } else if ((changed and 0x380) == 0) {
    dirty = dirty or if (restartComposer.m(navigateUp)) 256 else 128
  }
  // 0x2db masks the three slots without their top bits. 146 (0x92) means 2 + 16 + 128: every
  // parameter unchanged, so the body can be skipped.
  if ((dirty and 0x2db) == 146 && restartComposer.v()) {
    restartComposer.y()
  } else {
    restartComposer.x0()
    if ((changed and 1) != 0 && !restartComposer.b0()) {
      restartComposer.y()
      if ((defaults and 2) != 0) {
        // A defaulted message is recomputed rather than compared, so its slot is cleared.
        dirty = dirty and 0x70.inv()
      }
    } else {
      // Unset parameters fall back to the plain modifier and the default error text.
      if (modifierDefault != 0) {
        currentModifier = u0.f_2.a_2.b
      }
      if ((defaults and 2) != 0) {
        // With no message passed, the text comes from the string resource
        // message_deep_link_default_error.
        currentMessage = androidx.activity.t_2.h0(pl.zalsavan.stream.R.string.message_deep_link_default_error, restartComposer)
        dirty = dirty and 0x70.inv()
      }
    }
    restartComposer.V()
    val backgroundColor = r1.b_2.a(restartComposer)
    val dirtyFlags = dirty
    val contentModifier = currentModifier
    val contentMessage = currentMessage
    w3_2.a(
      null,
      null,
      p0.b_2.b(restartComposer, 1125024939, { composer1: i0.i_2, changed1: Int ->
        if ((changed1 and 0xb) == 2 && composer1.v()) {
          composer1.y()
        } else {
          // Empty title; the icon lambda receives dirtyFlags and navigateUp.
          topbar.TopBars.AppTopBar(
            "", null, p0.b_2.b(composer1, 1658489278, NavigateUpIcon(dirtyFlags, navigateUp)), null, false,
            composer1, 24966, 10
          )
        }
      }),
      null,
      null,
      null,
      0,
      false,
      null,
      false,
      null,
      0.0f,
      0L,
      0L,
      0L,
      backgroundColor,
      0L,
      p0.b_2.b(restartComposer, -1054849390, { it: x.c1_2, composer1: i0.i_2, changed1: Int ->
        val dirty1 = if ((changed1 and 0xe) == 0) changed1 or (if (composer1.I(it)) 4 else 2) else changed1
        if ((dirty1 and 0x5b) == 18 && composer1.v()) {
          composer1.y()
        } else {
          // Merges the caller's modifier with the inner lambda's argument, so the content respects
          // what the outer layout passes in.
          val outerModifier = com.google.android.gms.internal.cast.h0_2.D(contentModifier, it)
          val text = contentMessage
          composer1.e(733328855)
          val boxMeasurePolicy = x.j_2.c(u0.a_2.a_3.a, false, composer1)
          composer1.e(-1323940314)
          val localDensity = t1_2.e_4
          val density = composer1.n(localDensity) as i2.c_2
          val localLayoutDirection = t1_2.k_3
          val layoutDirection = composer1.n(localLayoutDirection) as i2.l_2
          val localViewConfiguration = t1_2.p_3
          val viewConfiguration = composer1.n(localViewConfiguration) as e4_2
          val constructor = o1.g_2.a_2.b_4
          val boxContent = m1.t_2.a(outerModifier)
          if (composer1.x() !is i0.d_2) {
            androidx.appcompat.app.c0_2.D()
          }
          composer1.u()
          if (composer1.o()) {
            composer1.t(constructor)
          } else {
            composer1.A()
          }
          composer1.w()
          val setMeasurePolicy = o1.g_2.a_2.e_4
          com.google.android.gms.internal.cast.h0_2.P(composer1, boxMeasurePolicy, setMeasurePolicy)
          val setDensity = o1.g_2.a_2.d_4
          com.google.android.gms.internal.cast.h0_2.P(composer1, density, setDensity)
          val setLayoutDirection = o1.g_2.a_2.f
          com.google.android.gms.internal.cast.h0_2.P(composer1, layoutDirection, setLayoutDirection)
          val setViewConfiguration = o1.g_2.a_2.g
          f0.c_2.a(
            0, boxContent, g8.a_2.f(composer1, viewConfiguration, setViewConfiguration, composer1), composer1,
            2058660585
          )
          val plainModifier = u0.f_2.a_2.b
          val columnModifier = q1_2.e(plainModifier)
          val arrangement = x.d_2.e
          val alignment = u0.a_2.a_3.n
          composer1.e(-483455358)
          val columnMeasurePolicy = x.r_2.a(arrangement, alignment, composer1)
          composer1.e(-1323940314)
          val columnDensity = composer1.n(localDensity) as i2.c_2
          val columnLayoutDirection = composer1.n(localLayoutDirection) as i2.l_2
          val columnViewConfiguration = composer1.n(localViewConfiguration) as e4_2
          val columnContent = m1.t_2.a(columnModifier)
          if (composer1.x() !is i0.d_2) {
            androidx.appcompat.app.c0_2.D()
          }
          composer1.u()
          if (composer1.o()) {
            composer1.t(constructor)
          } else {
            composer1.A()
          }
          composer1.w()
          com.google.android.gms.internal.cast.h0_2.P(composer1, columnMeasurePolicy, setMeasurePolicy)
          com.google.android.gms.internal.cast.h0_2.P(composer1, columnDensity, setDensity)
          com.google.android.gms.internal.cast.h0_2.P(composer1, columnLayoutDirection, setLayoutDirection)
          com.google.android.gms.internal.cast.h0_2.P(composer1, columnViewConfiguration, setViewConfiguration)
          composer1.i()
          f0.c_2.a(0, columnContent, o2_2<Any>(composer1), composer1, 2058660585)
          val horizontalPadding = 4f
          // Padded 4 on both sides, 0 on top and 12 below.
          u7_2.b(
            text,
            com.google.android.gms.internal.cast.h0_2.H(plainModifier, horizontalPadding, 0f, horizontalPadding, 12f),
            0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
            (composer1.n(x7_2.a_5) as w7_2).b, composer1, ((dirtyFlags shr 3) and 0xe) or 0x30, 3072, 57340
          )
          composer1.F()
          composer1.G()
          composer1.F()
          composer1.F()
          composer1.F()
          composer1.G()
          composer1.F()
          composer1.F()
        }
      }),
      restartComposer,
      384,
      12582912,
      98299
    )
  }
  // With no scope returned, no restart lambda is registered.
  val scope = restartComposer.X()
  if (scope != null) {
    val scopeModifier = currentModifier
    val scopeMessage = currentMessage
    // The restart reuses the resolved values and the same defaults, and sets bit 0 of changed to
    // force the forced-recompose path.
    scope.d = { composer1: i0.i_2, _: Int ->
      ErrorContent(
        scopeModifier, scopeMessage, navigateUp, composer1,
        com.google.android.play.core.appupdate.d_2.N(changed or 1), defaults
      )
    }
  }
}
