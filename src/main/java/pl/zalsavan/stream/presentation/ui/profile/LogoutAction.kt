/*
 * Wraps a ProfileAction callback as a no-argument function that forwards one fixed action.
 */
package pl.zalsavan.stream.presentation.ui.profile

class LogoutAction(private val onAction: (ProfileAction) -> Unit) : () -> Unit {

    override fun invoke() {
        onAction(ProfileAction.EnableNotifications)
    }
}
