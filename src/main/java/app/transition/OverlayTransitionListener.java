/*
 * Shows a view in a host's overlay for the duration of a d0_2 transition's callbacks. Callback e
 * adds the view to the overlay, and a removes it. Callback b also clears the save_overlay_view tag
 * on the tagged view and passes itself to the transition's z.
 */
package app.transition;

import android.view.View;
import android.view.ViewGroup;

import app.transition.d0_2;
import app.transition.j_2;
import app.transition.l_2;
import app.transition.o_2;

public final class OverlayTransitionListener extends o_2 {
    public final View overlayView;
    public final ViewGroup overlayHost;
    public final d0_2 transition;
    public final View taggedView;

    public OverlayTransitionListener(d0_2 transition, ViewGroup overlayHost, View overlayView, View taggedView) {
        this.transition = transition;
        this.overlayHost = overlayHost;
        this.overlayView = overlayView;
        this.taggedView = taggedView;
    }

    @Override
    public final void a() {
        overlayHost.getOverlay().remove(this.overlayView);
    }

    @Override
    public final void b(l_2 transition) {
        taggedView.setTag(j_2.save_overlay_view, null);
        overlayHost.getOverlay().remove(overlayView);
        transition.z(this);
    }

    @Override
    public final void e() {
        // Only a parentless view is added to the overlay. If the view already has a parent, the
        // transition is cancelled instead of moving the view.
        if (overlayView.getParent() == null) {
            overlayHost.getOverlay().add(overlayView);
        } else {
            transition.cancel();
        }
    }
}
