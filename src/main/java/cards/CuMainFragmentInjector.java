package cards;

import pl.zalsavan.stream.presentation.ui.cumain.CuMainFragment;

/**
 * The fragment's component is cast to this to inject CuMainFragment.
 */
public interface CuMainFragmentInjector {
    void injectCuMainFragment(CuMainFragment fragment);
}
