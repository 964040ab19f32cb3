/*
 * Listens to player events for MainActivity and calls completeUpdate on the activity's update
 * manager when an event of type 11 arrives; it ignores every other event type.
 */
package app.display;

import events.PlayerEvent;
import events.PlayerListener;

import pl.zalsavan.stream.presentation.ui.MainActivity;

import runtime.Intrinsics;

public final class StateChangeListener implements PlayerListener {
    public final MainActivity activity;

    public StateChangeListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // events.PlayerListener
    public final void onEvent(PlayerEvent playerEvent) {
        MainActivity mainActivity = this.activity;
        int none = MainActivity.NONE;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // Only type 11 triggers completion; an event of any other type leaves the update manager
        // untouched.
        if (playerEvent.getType() == 11) {
            mainActivity.getAppUpdateManager().completeUpdate();
        }
    }
}
