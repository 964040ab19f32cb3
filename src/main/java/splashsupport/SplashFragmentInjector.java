package splashsupport;

import pl.zalsavan.stream.presentation.ui.splash.SplashFragment;

/**
 * The fragment's component is cast to this to inject SplashFragment, once per instance.
 */
public interface SplashFragmentInjector {
    void injectSplashFragment(SplashFragment splashFragment);
}
