package app.livetv;

import pl.zalsavan.stream.presentation.ui.live.LiveTvFragment;

/**
 * The fragment's component is cast to this to inject LiveTvFragment, once per instance.
 */
public interface LiveTvFragmentInjector {
    void injectLiveTvFragment(LiveTvFragment liveTvFragment);
}
