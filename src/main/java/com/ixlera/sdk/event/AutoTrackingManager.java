/*
 * Tracks screen visits by registering activity lifecycle callbacks on the application, provided
 * auto tracking is enabled when the manager is constructed. An activity start or a fragment resume
 * whose view exists produces a visited event carrying the class name, unless that class is
 * excluded. On each activity resume, the activity's support fragment manager gets fragment
 * callbacks, registered at most once while the manager stays in the shared static list. In FINE
 * track mode, each resume also captures a snapshot and a tree node of the view hierarchy into
 * trackedViews under the owner's hashCode, replacing earlier entries, and each stop clears them.
 */
package com.ixlera.sdk.event;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.types.enums.TrackMode;
import com.ixlera.sdk.core.utils.ContextLogger;
import com.ixlera.sdk.event.model.interaction.AutoTrackingEvent;
import com.ixlera.sdk.event.model.view.TrackedView;
import com.ixlera.sdk.event.model.view.ViewNode;
import com.ixlera.sdk.event.model.view.ViewSnapshot;
import com.ixlera.sdk.event.model.view.ViewTreeNode;

import java.util.ArrayList;
import java.util.List;

public class AutoTrackingManager {

    private Application application;
    /**
     * Per-instance list keyed by activity or fragment hashCode; a FINE resume adds two entries per
     * id, one ViewSnapshot and one ViewTreeNode.
     */
    private ArrayList<TrackedView> trackedViews = new ArrayList<>();
    /**
     * Static, so it is shared by all instances. An entry is removed when its activity is
     * destroyed. Each fragment manager gets callbacks at most once per process.
     */
    private static List<FragmentManager> observedFragmentManagers = new ArrayList<>();

    public AutoTrackingManager(Application application) {
        this.application = application;
        // Checked only here, so enabling auto tracking after construction does not register the
        // callbacks.
        if (Ixlera.settings.tracker.autoTracking.enabled) {
            start();
        }
    }

    private void start() {
        registerActivityCallbacks();
    }

    private void registerActivityCallbacks() {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Activities report their visit on start, whereas fragments report theirs on
                // resume.
                if (hasRootView(activity)) {
                    sendClassEvent(activity.getClass());
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // The cast throws ClassCastException for activities that are not a
                // FragmentActivity. It is caught and logged at debug, so such activities get no
                // fragment tracking but still reach the FINE branch below.
                try {
                    FragmentActivity fragmentActivity = (FragmentActivity) activity;
                    FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
                    attachFragmentCallbacks(fragmentManager);
                } catch (RuntimeException e) {
                    ContextLogger.debug("IxleraAutotracking", e.toString());
                }
                if (Ixlera.settings.tracker.autoTracking.getTrackMode() == TrackMode.FINE) {
                    // Removing before capturing means that a repeated resume replaces this
                    // activity's two stored entries instead of adding more.
                    removeViews(activity.hashCode());
                    trackActivityView(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Clears the entries that the last FINE resume stored under this id.
                removeViews(activity.hashCode());
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // The instanceof check skips plain activities, whose managers were never added,
                // and removing the entry keeps the static list from growing as activities end.
                if (activity instanceof FragmentActivity) {
                    observedFragmentManagers.remove(((FragmentActivity) activity).getSupportFragmentManager());
                }
            }
        });
    }

    private void captureViewTree(View view, int id) {
        ViewSnapshot viewSnapshot = new ViewSnapshot(view);
        viewSnapshot.capture();
        addTrackedView(id, viewSnapshot);
    }

    private boolean hasRootView(Activity activity) {
        return activity.findViewById(android.R.id.content).getRootView() != null;
    }

    private boolean hasView(Fragment fragment) {
        return fragment.getView() != null;
    }

    private void attachFragmentCallbacks(FragmentManager fragmentManager) {
        // contains compares with equals, so a manager already in the static list, including one
        // added by another AutoTrackingManager, is not registered twice.
        if (!observedFragmentManagers.contains(fragmentManager)) {
            // These callbacks are registered non-recursively below, so they fire only for
            // fragments hosted directly by this manager.
            FragmentManager.FragmentLifecycleCallbacks fragmentLifecycleCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentDestroyed(FragmentManager fragmentManager, Fragment fragment) {
                    super.onFragmentDestroyed(fragmentManager, fragment);
                }

                @Override
                public void onFragmentResumed(FragmentManager fragmentManager, Fragment fragment) {
                    super.onFragmentResumed(fragmentManager, fragment);
                    // A fragment with no view sends no visited event.
                    if (hasView(fragment)) {
                        sendClassEvent(fragment.getClass());
                    }
                    if (Ixlera.settings.tracker.autoTracking.getTrackMode() == TrackMode.FINE) {
                        // Same remove-then-capture order as for activities, keyed by the
                        // fragment's hashCode.
                        removeViews(fragment.hashCode());
                        trackFragmentView(fragment);
                    }
                }

                @Override
                public void onFragmentStarted(FragmentManager fragmentManager, Fragment fragment) {
                    super.onFragmentStarted(fragmentManager, fragment);
                }

                @Override
                public void onFragmentStopped(FragmentManager fragmentManager, Fragment fragment) {
                    super.onFragmentStopped(fragmentManager, fragment);
                    removeViews(fragment.hashCode());
                }
            };
            // Adds the callbacks straight to the fragment manager's internal dispatcher list
            fragmentManager.registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, false);
            observedFragmentManagers.add(fragmentManager);
        }
    }

    private void trackActivityView(Activity activity) {
        // The decor view is the top of the window's hierarchy, so the capture covers the whole
        // window and not only the content view.
        View rootView = activity.getWindow().getDecorView();
        int id = activity.hashCode();
        captureViewTree(rootView, id);
        // The snapshot is stored first and then the tree node, both under the same id so that
        // removeViews clears them together.
        trackViewTree(rootView, id);
    }

    private void trackFragmentView(Fragment fragment) {
        View rootView = fragment.getView();
        int id = fragment.hashCode();
        captureViewTree(rootView, id);
        trackViewTree(rootView, id);
    }

    private void trackViewTree(View view, int id) {
        ViewTreeNode viewTreeNode = new ViewTreeNode(view);
        viewTreeNode.capture();
        addTrackedView(id, viewTreeNode);
    }

    /**
     * The fully qualified class name, for example com.example.MainActivity, is used both as the
     * event's value and as its autotrackValue param.
     */
    private void sendClassEvent(Class clazz) {
        TrackerParams.Builder builder = new TrackerParams.Builder();
        String className = clazz.getName();
        builder.add("autotrackValue", className);
        AutoTrackingEvent event = AutoTrackingEvent.create(
                AutoTrackingEvent.AutoTrackerEventViewActionType.ViewTrackerEventViewActionTypeVisited,
                className, builder.build());

        // Exclusion is checked against the Class object itself; for an excluded class the event is
        // built and then discarded.
        if (!Ixlera.settings.tracker.autoTracking.excludedClasses.contains(clazz)) {
            Tracker.send(event);
        }
    }

    private void addTrackedView(int id, ViewNode trackedViewNode) {
        trackedViews.add(new TrackedView(id, trackedViewNode));
    }

    private void removeViews(int id) {
        // Matches are collected first and removed afterwards, because removing from an ArrayList
        // while iterating it with for-each throws ConcurrentModificationException.
        ArrayList<TrackedView> toRemove = new ArrayList<>();
        for (TrackedView trackedView : trackedViews) {
            if (trackedView.getId() == id) {
                toRemove.add(trackedView);
            }
        }
        trackedViews.removeAll(toRemove);
    }

}
