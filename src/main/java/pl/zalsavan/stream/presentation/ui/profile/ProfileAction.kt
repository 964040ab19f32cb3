/*
 * Lists the fixed set of singleton actions the profile screen emits, and ProfileFragment handles
 * each one in an exhaustive when.
 */
package pl.zalsavan.stream.presentation.ui.profile

sealed class ProfileAction {
    object DeleteAccount : ProfileAction()

    object Login : ProfileAction()

    object EnableNotifications : ProfileAction()

    object DisableNotifications : ProfileAction()

    object Favorites : ProfileAction()

    object AccountSettings : ProfileAction()

    object PrivacyPolicy : ProfileAction()

    object Terms : ProfileAction()

    object Settings2 : ProfileAction()

    object Back : ProfileAction()
}
