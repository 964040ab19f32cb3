/*
 * Builds a q_2 set with flag z cleared, adding d_2(2), then b_2, then d_2(1), in that order.
 */
package app.transition;

import app.transition.b_2;
import app.transition.d_2;
import app.transition.q_2;

public final class MainTransitionSet extends q_2 {
    public MainTransitionSet() {
        z = false;
        L(new d_2(2));
        L(new b_2());
        L(new d_2(1));
    }
}
