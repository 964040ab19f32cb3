/*
 * Turns a no-argument click into ProfileAction.Login sent to onAction.
 */
package pl.zalsavan.stream.presentation.ui.profile

class ProfileHelpClick(
    private val onAction: (ProfileAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        onAction(ProfileAction.Login)
    }
}
