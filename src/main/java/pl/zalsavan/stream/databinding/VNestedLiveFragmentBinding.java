// The view binding of res/layout/v_nested_live_fragment.xml, as the viewbinding build feature
// would generate it (no such step in this build).
package pl.zalsavan.stream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import pl.zalsavan.stream.R;

/**
 * The layout's single view is itself the fragment container, so the rootView and liveVideoFragment
 * fields hold the same object.
 */
public final class VNestedLiveFragmentBinding implements ViewBinding {
    @NonNull
    private final FragmentContainerView rootView;

    @NonNull
    public final FragmentContainerView liveVideoFragment;

    private VNestedLiveFragmentBinding(@NonNull FragmentContainerView rootView,
            @NonNull FragmentContainerView liveVideoFragment) {
        this.rootView = rootView;
        this.liveVideoFragment = liveVideoFragment;
    }

    @Override
    @NonNull
    public FragmentContainerView getRoot() {
        return rootView;
    }

    @NonNull
    public static VNestedLiveFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VNestedLiveFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached makes inflate return the layout's own root, which bind needs;
        // attaching to the parent, when asked, happens afterwards.
        View root = inflater.inflate(R.layout.v_nested_live_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VNestedLiveFragmentBinding bind(@NonNull View rootView) {
        // A null root fails here with a NullPointerException that names the parameter, since the
        // @NonNull annotation checks nothing at run time.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // No id lookup happens: the cast treats the given root as the container and throws
        // ClassCastException for any other view type.
        FragmentContainerView liveVideoFragment = (FragmentContainerView) rootView;
        return new VNestedLiveFragmentBinding(liveVideoFragment, liveVideoFragment);
    }
}
