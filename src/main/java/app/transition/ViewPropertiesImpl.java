/*
 * Implements the a0_2 view operations by forwarding each one directly to the matching View method.
 * These cover transition visibility and alpha, local/global matrix conversion, and setting bounds.
 */
package app.transition;

import android.graphics.Matrix;
import android.view.View;

import app.transition.a0_2;

public final class ViewPropertiesImpl extends a0_2 {
    @Override
    public final void f(View view, int visibility) {
        view.setTransitionVisibility(visibility);
    }

    @Override
    public final float h(View view) {
        return view.getTransitionAlpha();
    }

    @Override
    public final void i(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    @Override
    public final void j(View view, Matrix matrix) {
        // The view mutates the passed matrix in place, so callers read the result from the same
        // object.
        view.transformMatrixToGlobal(matrix);
    }

    @Override
    public final void k(View view, Matrix matrix) {
        view.transformMatrixToLocal(matrix);
    }

    @Override
    public final void l(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }
}
