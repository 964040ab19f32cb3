/*
 * Computes a min or max intrinsic width or height by wrapping the measurable in an i0_2 tagged
 * with the extreme and the dimension. It then measures through the modifier's o() with a scope
 * that carries the layout direction and reads back the matching side of the result.
 */
package app.bootstrap;

import m1.i0_2;
import m1.k0_2;
import m1.l0_2;

public final class IntrinsicMeasureKt {
    public static final int maxIntrinsicHeight(m1.u_2 modifier, m1.l_2 scope, m1.k_2 measurable, int width) {
        i0_2 intrinsicMeasurable = new i0_2(measurable, k0_2.Max, l0_2.Height);
        // Height queries pass the given width as the first argument with 13, and width queries
        // pass the height as the second with 7; min and max variants differ only in the k0_2 tag.
        long constraints = i2.b_2.b(width, 0, 13);
        return modifier.o(new m1.o_2(scope, scope.getLayoutDirection()), intrinsicMeasurable, constraints).getHeight();
    }

    public static final int maxIntrinsicWidth(m1.u_2 modifier, m1.l_2 scope, m1.k_2 measurable, int height) {
        i0_2 intrinsicMeasurable = new i0_2(measurable, k0_2.Max, l0_2.Width);
        long constraints = i2.b_2.b(0, height, 7);
        return modifier.o(new m1.o_2(scope, scope.getLayoutDirection()), intrinsicMeasurable, constraints).getWidth();
    }

    public static final int minIntrinsicHeight(m1.u_2 modifier, m1.l_2 scope, m1.k_2 measurable, int width) {
        i0_2 intrinsicMeasurable = new i0_2(measurable, k0_2.Min, l0_2.Height);
        long constraints = i2.b_2.b(width, 0, 13);
        return modifier.o(new m1.o_2(scope, scope.getLayoutDirection()), intrinsicMeasurable, constraints).getHeight();
    }

    public static final int minIntrinsicWidth(m1.u_2 modifier, m1.l_2 scope, m1.k_2 measurable, int height) {
        i0_2 intrinsicMeasurable = new i0_2(measurable, k0_2.Min, l0_2.Width);
        long constraints = i2.b_2.b(0, height, 7);
        return modifier.o(new m1.o_2(scope, scope.getLayoutDirection()), intrinsicMeasurable, constraints).getWidth();
    }

    public static String concatStrings(String str, String str2) {
        return str + str2;
    }
}
