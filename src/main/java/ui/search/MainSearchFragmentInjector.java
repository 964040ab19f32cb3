/*
 * Single-method contract that the generated component is cast to, so that InjectableFragment can
 * inject a MainSearchFragment.
 */
package ui.search;

import pl.zalsavan.stream.presentation.ui.search.MainSearchFragment;

public interface MainSearchFragmentInjector {
    void injectMainSearchFragment(MainSearchFragment mainSearchFragment);
}
