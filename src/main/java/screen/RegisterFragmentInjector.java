package screen;

import pl.zalsavan.stream.presentation.ui.auth.register.RegisterFragment;

/**
 * The fragment's component is cast to this to inject RegisterFragment, once per instance.
 */
public interface RegisterFragmentInjector {
    void injectRegisterFragment(RegisterFragment registerFragment);
}
