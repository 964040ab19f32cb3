/*
 * Builds "view" category events for screens; the private constructor forces creation through
 * create, which takes the action string from the enum constant, so only actions the enum lists can
 * be used.
 */
package com.ixlera.sdk.event.model.interaction;

import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.TrackerParams;

/**
 * An event automatic tracking sends for a screen (activity or fragment) the user saw.
 */
public class AutoTrackingEvent extends Event {

    private AutoTrackingEvent(String action, String label, TrackerParams params) {
        super("view", action, label, params);
    }

    /**
     * ViewTrackerEventViewActionTypeVisited gives action "screen.visited" under category "view".
     */
    public static AutoTrackingEvent create(AutoTrackerEventViewActionType actionType, String label, TrackerParams params) {
        return new AutoTrackingEvent(actionType.getAction(), label, params);
    }

    public enum AutoTrackerEventViewActionType {
        ViewTrackerEventViewActionTypeVisited("screen.visited");

        private final String action;

        AutoTrackerEventViewActionType(String action) {
            this.action = action;
        }

        public String getAction() {
            return action;
        }
    }
}
