/*
 * Builds composable lambdas that show placeholder content from Placeholders, the first time the
 * object is used: a list item, a single shape and a full card layout. Each lambda is wrapped by
 * p0.b_2.c with its own integer and false. Each body first tests the changed flags and
 * composer.v() to decide between calling composer.y() and drawing. The card in screenLambda nests
 * three layout blocks: an outer box, a card box and a column. Each block repeats the same opening
 * sequence and is matched by a run of calls at the end, in reverse order. The init block builds
 * three more lambdas with the same guard.
 */
package app.ui2

import androidx.compose.ui.platform.e4_2
import androidx.compose.ui.platform.q2_2
import androidx.compose.ui.platform.t1_2

import i0.o2_2

import x.q1_2

internal object DeepLinkSingletons {

  /**
   * The items and index arguments are never read, so every row shows the same PlaceholderItem.
   * Worked mask: changed = 128 gives 128 and 0x281 = 128, so drawing is skipped only when
   * composer.v() is true; changed = 129 gives 129, which is not 128, so it always draws.
   */
  val itemsLambda = p0.b_2.c(676919936, { items: y.f_2, index: Int, composer: i0.i_2, changed: Int ->
    if ((changed and 0x281) == 128 && composer.v()) {
      composer.y()
    } else {
      Placeholders.PlaceholderItem(composer, 0)
    }
  }, false)

  /**
   * Same guard with mask 0xb: changed = 2 gives 2 and may skip, while changed = 3 gives 3 and
   * always draws. The body is a single x.j_2.a call with the shared placeholder modifier.
   */
  val iconLambda = p0.b_2.c(-1219260100, { composer: i0.i_2, changed: Int ->
    if ((changed and 0xb) == 2 && composer.v()) {
      composer.y()
    } else {
      x.j_2.a(Placeholders.placeholderModifier(composer), composer, 0)
    }
  }, false)

  // Placeholder card: two text lines, a weighted spacer, a short line and a corner square.
  val screenLambda = p0.b_2.c(401602318, { composer: i0.i_2, changed: Int ->
    if ((changed and 0xb) == 2 && composer.v()) {
      composer.y()
    } else {
      composer.e(733328855)
      val modifier: u0.f_2 = u0.f_2.a_2.b
      val topStart = u0.a_2.a_3.a
      // The outer box's measure policy is built from topStart and false; the card block builds its
      // own from the same two arguments.
      val measurePolicy = x.j_2.c(topStart, false, composer)
      composer.e(-1323940314)
      val localDensity = t1_2.e_4
      // These three values are read through the composition-local keys t1_2.e_4, k_3 and p_3; the
      // card and column blocks read them again with the same keys instead of reusing these
      // variables.
      val density = composer.n(localDensity) as i2.c_2
      val localLayoutDirection = t1_2.k_3
      val layoutDirection = composer.n(localLayoutDirection) as i2.l_2
      val localViewConfiguration = t1_2.p_3
      val viewConfiguration = composer.n(localViewConfiguration) as e4_2
      val constructor = o1.g_2.a_2.b_4
      val content = m1.t_2.a(modifier)
      if (composer.x() !is i0.d_2) {
        androidx.appcompat.app.c0_2.D()
      }
      composer.u()
      if (composer.o()) {
        composer.t(constructor)
      } else {
        composer.A()
      }
      composer.w()
      // The setter references taken here in the outer block are reused by the card and column
      // blocks, so all three blocks receive their values through the same setters.
      val setMeasurePolicy = o1.g_2.a_2.e_4
      com.google.android.gms.internal.cast.h0_2.P(composer, measurePolicy, setMeasurePolicy)
      val setDensity = o1.g_2.a_2.d_4
      com.google.android.gms.internal.cast.h0_2.P(composer, density, setDensity)
      val setLayoutDirection = o1.g_2.a_2.f
      com.google.android.gms.internal.cast.h0_2.P(composer, layoutDirection, setLayoutDirection)
      val setViewConfiguration = o1.g_2.a_2.g
      f0.c_2.a(0, content, g8.a_2.f(composer, viewConfiguration, setViewConfiguration, composer), composer, 2058660585)
      // spacing (8f) is used twice: as the card inset next to 12f, and as the height of the gap
      // between the first two lines.
      val spacing = 8f
      val cardModifier = q1_2.e(com.google.android.gms.internal.cast.h0_2.F(modifier, 12f, spacing))
      composer.e(733328855)
      val cardMeasurePolicy = x.j_2.c(topStart, false, composer)
      composer.e(-1323940314)
      val cardDensity = composer.n(localDensity) as i2.c_2
      val cardLayoutDirection = composer.n(localLayoutDirection) as i2.l_2
      val cardViewConfiguration = composer.n(localViewConfiguration) as e4_2
      val cardContent = m1.t_2.a(cardModifier)
      if (composer.x() !is i0.d_2) {
        androidx.appcompat.app.c0_2.D()
      }
      composer.u()
      if (composer.o()) {
        composer.t(constructor)
      } else {
        composer.A()
      }
      composer.w()
      com.google.android.gms.internal.cast.h0_2.P(composer, cardMeasurePolicy, setMeasurePolicy)
      com.google.android.gms.internal.cast.h0_2.P(composer, cardDensity, setDensity)
      com.google.android.gms.internal.cast.h0_2.P(composer, cardLayoutDirection, setLayoutDirection)
      com.google.android.gms.internal.cast.h0_2.P(composer, cardViewConfiguration, setViewConfiguration)
      composer.i()
      cardContent.L(o2_2<Any>(composer), composer, 0)
      composer.e(2058660585)
      composer.e(-483455358)
      val columnMeasurePolicy = x.r_2.a(x.d_2.c, u0.a_2.a_3.m, composer)
      composer.e(-1323940314)
      val columnDensity = composer.n(localDensity) as i2.c_2
      val columnLayoutDirection = composer.n(localLayoutDirection) as i2.l_2
      val columnViewConfiguration = composer.n(localViewConfiguration) as e4_2
      val columnContent = m1.t_2.a(modifier)
      if (composer.x() !is i0.d_2) {
        androidx.appcompat.app.c0_2.D()
      }
      composer.u()
      if (composer.o()) {
        composer.t(constructor)
      } else {
        composer.A()
      }
      composer.w()
      com.google.android.gms.internal.cast.h0_2.P(composer, columnMeasurePolicy, setMeasurePolicy)
      com.google.android.gms.internal.cast.h0_2.P(composer, columnDensity, setDensity)
      com.google.android.gms.internal.cast.h0_2.P(composer, columnLayoutDirection, setLayoutDirection)
      com.google.android.gms.internal.cast.h0_2.P(composer, columnViewConfiguration, setViewConfiguration)
      composer.i()
      columnContent.L(o2_2<Any>(composer), composer, 0)
      composer.e(2058660585)
      // The three lines get 115f, 85f and 74f from q1_2.j, and 14f, 14f and 9f from q1_2.g.
      // Because both 14f values come from lineHeight, changing it moves both lines and the corner
      // square together.
      val titleModifier = q1_2.j(Placeholders.placeholderModifier(composer), 115f)
      val lineHeight = 14f
      x.j_2.a(q1_2.g(titleModifier, lineHeight), composer, 0)
      q2_2.l(q1_2.g(modifier, spacing), composer, 6)
      x.j_2.a(q1_2.g(q1_2.j(Placeholders.placeholderModifier(composer), 85f), lineHeight), composer, 0)
      // The guard rejects a non-positive weight; with the constant 1.0 it passes and the weight
      // modifier is built.
      if (!(1.0f > 0.0)) {
        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
      }
      val weight = x.y0_2(1.0f, true)
      modifier.u0(weight)
      // The weight (1.0, true) goes to the spacer between the second and third lines.
      q2_2.l(weight, composer, 0)
      x.j_2.a(q1_2.g(q1_2.j(Placeholders.placeholderModifier(composer), 74f), 9f), composer, 0)
      // Each run of F, G, F, F matches one block opened above. This run is for the column, the
      // next for the card box and the last for the outer box, in reverse of the opening order. A
      // block added or removed above needs its run added or removed here too.
      composer.F()
      composer.G()
      composer.F()
      composer.F()
      // The corner square takes lineHeight for both sizes, so it is 14f by 14f and follows any
      // change to the text line height.
      val cornerModifier = q1_2.g(q1_2.j(Placeholders.placeholderModifier(composer), lineHeight), lineHeight)
      val topEnd = u0.a_2.a_3.c
      // Only this child gets its own alignment (topEnd, through x.i_2); the other children keep
      // the topStart that was passed to x.j_2.c for the boxes.
      x.j_2.a(cornerModifier.u0(x.i_2(topEnd, false)), composer, 0)
      composer.F()
      composer.G()
      composer.F()
      composer.F()
      composer.F()
      composer.G()
      composer.F()
      composer.F()
    }
  }, false)

  // Created at class initialization but not kept.
  init {
    // Wraps PlaceholderColumn in a column. It follows the outer screen block's opening sequence,
    // but takes its measure policy from x.r_2.a and ends with a single closing run.
    p0.b_2.c(1914149172, { composer: i0.i_2, changed: Int ->
      if ((changed and 0xb) == 2 && composer.v()) {
        composer.y()
      } else {
        composer.e(-483455358)
        val modifier = u0.f_2.a_2.b
        val measurePolicy = x.r_2.a(x.d_2.c, u0.a_2.a_3.m, composer)
        composer.e(-1323940314)
        val density = composer.n(t1_2.e_4) as i2.c_2
        val layoutDirection = composer.n(t1_2.k_3) as i2.l_2
        val viewConfiguration = composer.n(t1_2.p_3) as e4_2
        val constructor = o1.g_2.a_2.b_4
        val content = m1.t_2.a(modifier)
        if (composer.x() !is i0.d_2) {
          androidx.appcompat.app.c0_2.D()
        }
        composer.u()
        if (composer.o()) {
          composer.t(constructor)
        } else {
          composer.A()
        }
        composer.w()
        com.google.android.gms.internal.cast.h0_2.P(composer, measurePolicy, o1.g_2.a_2.e_4)
        com.google.android.gms.internal.cast.h0_2.P(composer, density, o1.g_2.a_2.d_4)
        com.google.android.gms.internal.cast.h0_2.P(composer, layoutDirection, o1.g_2.a_2.f)
        f0.c_2.a(0, content, g8.a_2.f(composer, viewConfiguration, o1.g_2.a_2.g, composer), composer, 2058660585)
        Placeholders.PlaceholderColumn(composer, 0)
        composer.F()
        composer.G()
        composer.F()
        composer.F()
      }
    }, false)

    // The body matches itemsLambda, but this form takes only composer and changed and uses the 0xb
    // guard.
    p0.b_2.c(-1046449124, { composer: i0.i_2, changed: Int ->
      if ((changed and 0xb) == 2 && composer.v()) {
        composer.y()
      } else {
        Placeholders.PlaceholderItem(composer, 0)
      }
    }, false)

    // Wraps PlaceholderScreen in the same guard; the integer passed here differs from every other
    // one in the object.
    p0.b_2.c(-120867390, { composer: i0.i_2, changed: Int ->
      if ((changed and 0xb) == 2 && composer.v()) {
        composer.y()
      } else {
        Placeholders.PlaceholderScreen(composer, 0)
      }
    }, false)
  }
}
