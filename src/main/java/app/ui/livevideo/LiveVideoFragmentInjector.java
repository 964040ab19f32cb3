/*
 * Injection entry point: HiltFragment casts its generated component to this type to inject
 * LiveVideoFragment.
 */
package app.ui.livevideo;

import pl.zalsavan.stream.presentation.ui.live.video.LiveVideoFragment;

public interface LiveVideoFragmentInjector {

    void inject(LiveVideoFragment fragment);
}
