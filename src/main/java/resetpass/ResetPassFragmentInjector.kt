package resetpass

import pl.zalsavan.stream.presentation.ui.auth.resetpassword.ResetPassFragment

/**
 * The fragment's component is cast to this to inject ResetPassFragment.
 */
interface ResetPassFragmentInjector {
    fun injectResetPassFragment(fragment: ResetPassFragment)
}
