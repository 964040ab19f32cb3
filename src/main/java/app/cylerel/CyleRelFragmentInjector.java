package app.cylerel;

import pl.zalsavan.stream.presentation.ui.cu.CyleRelFragment;

/**
 * The fragment's component is cast to this to inject CyleRelFragment.
 */
public interface CyleRelFragmentInjector {
    void injectCyleRelFragment(CyleRelFragment fragment);
}
