/*
 * Wraps a profile fragment as a no-argument function that navigates along the profile-to-login
 * action, so LogoutAction can hold it as a plain lambda.
 */
package app.profile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController

import pl.zalsavan.stream.R
import pl.zalsavan.stream.presentation.ui.profile.ProfileFragment

/**
 * Nawigacja do ekranu logowania Compose
 */
class NavigateToLogin(val fragment: ProfileFragment) : () -> Unit {
    override operator fun invoke() {
        fragment.findNavController().navigate(ActionOnlyNavDirections(R.id.action_profileFragment_to_loginFragmentCompose))
    }
}
