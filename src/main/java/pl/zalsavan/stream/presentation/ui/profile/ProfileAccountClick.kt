/*
 * Turns a no-argument click into ProfileAction.DeleteAccount sent to onAction.
 */
package pl.zalsavan.stream.presentation.ui.profile

class ProfileAccountClick(
    private val onAction: (ProfileAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        onAction(ProfileAction.DeleteAccount)
    }
}
