/*
 * When callback b runs, sets the target view's transition alpha back to 1.0 (fully opaque) through
 * the shared w_2.a implementation. It then passes itself to the transition's z.
 */
package app.transition;

import android.view.View;

import app.transition.l_2;
import app.transition.o_2;
import app.transition.w_2;

public final class AlphaRestoreListener extends o_2 {
    public final View target;

    public AlphaRestoreListener(View target) {
        this.target = target;
    }

    @Override
    public final void b(l_2 transition) {
        var impl = w_2.a;
        impl.i(target, 1.0f);
        transition.z(this);
    }
}
