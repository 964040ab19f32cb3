/*
 * Injects the activity's dependencies the first time its context becomes available; after that,
 * the injected flag turns later calls into no-ops.
 */
package app.display;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import pl.zalsavan.stream.presentation.ui.MainActivity;

public final class HiltInjectListener implements OnContextAvailableListener {
    public final BaseHiltActivity activity;

    public HiltInjectListener(BaseHiltActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        BaseHiltActivity activity = this.activity;
        if (!activity.injected) {
            // The flag is set before injecting, and the cast to MainActivity means any
            // BaseHiltActivity that is not a MainActivity fails here with ClassCastException.
            activity.injected = true;
            ((ActivityInjector) activity.generatedComponent()).inject((MainActivity) activity);
        }
    }
}
