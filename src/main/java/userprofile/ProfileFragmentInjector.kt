package userprofile

import pl.zalsavan.stream.presentation.ui.profile.ProfileFragment

/**
 * The fragment's component is cast to this to inject ProfileFragment.
 */
interface ProfileFragmentInjector {
    fun injectProfileFragment(fragment: ProfileFragment)
}
