/*
 * Implemented by the fragment's generated component. onAttach casts to it and injects a
 * VideoDetailFragment.
 */
package app.ui.dialog;

import pl.zalsavan.stream.presentation.ui.video.VideoDetailFragment;

public interface VideoDetailFragmentInjector {
    void injectFragment(VideoDetailFragment fragment);
}
