/*
 * Holds the main activity layout's root FrameLayout and its two child views, which are found once
 * at bind time. inflate passes the parent only for layout params and attaches the root afterwards.
 * bind throws when either view id is absent.
 */
package pl.zalsavan.stream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import pl.zalsavan.stream.R;

/**
 * Binding for res/layout/activity_main.xml, in the form the view binding generator gives it.
 */
public final class ActivityMainBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final ComposeView composeBottomNav;

    public final FragmentContainerView navHostFragment;

    private ActivityMainBinding(FrameLayout rootView, ComposeView composeBottomNav,
            FragmentContainerView navHostFragment) {
        this.rootView = rootView;
        this.composeBottomNav = composeBottomNav;
        this.navHostFragment = navHostFragment;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching stays false here so that bind always receives the inflated layout root rather
        // than the parent, and adding it afterwards ends the same way.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView) {
        // id tracks the view being looked up, so after a miss it names the missing one in the
        // message. For example, if compose_bottom_nav is found but nav_host_fragment is not, id
        // holds nav_host_fragment.
        int id = R.id.compose_bottom_nav;
        ComposeView composeBottomNav = rootView.findViewById(id);
        if (composeBottomNav != null) {
            id = R.id.nav_host_fragment;
            FragmentContainerView navHostFragment = rootView.findViewById(id);
            if (navHostFragment != null) {
                return new ActivityMainBinding((FrameLayout) rootView, composeBottomNav, navHostFragment);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
