package login

import pl.zalsavan.stream.presentation.ui.auth.login.LoginFragment

/**
 * The fragment's component is cast to this to inject LoginFragment.
 */
interface LoginFragmentInjector {
    fun injectLoginFragment(fragment: LoginFragment)
}
