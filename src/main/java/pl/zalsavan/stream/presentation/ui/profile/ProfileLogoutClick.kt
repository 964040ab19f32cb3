/*
 * Turns a no-argument click into ProfileAction.DisableNotifications sent to the onAction callback.
 */
package pl.zalsavan.stream.presentation.ui.profile

class ProfileLogoutClick(
    private val onAction: (ProfileAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        onAction(ProfileAction.DisableNotifications)
    }
}
