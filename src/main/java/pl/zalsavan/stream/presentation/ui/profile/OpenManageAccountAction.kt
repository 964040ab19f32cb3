/*
 * Wraps a ProfileAction callback as a no-argument function that forwards
 * ProfileAction.AccountSettings.
 */
package pl.zalsavan.stream.presentation.ui.profile

class OpenManageAccountAction(private val onAction: (ProfileAction) -> Unit) : () -> Unit {

    override fun invoke() {
        onAction(ProfileAction.AccountSettings)
    }
}
