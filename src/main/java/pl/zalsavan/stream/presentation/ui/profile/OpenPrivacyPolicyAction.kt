/*
 * Wraps a ProfileAction callback as a no-argument function that forwards
 * ProfileAction.PrivacyPolicy.
 */
package pl.zalsavan.stream.presentation.ui.profile

class OpenPrivacyPolicyAction(private val onAction: (ProfileAction) -> Unit) : () -> Unit {

    override fun invoke() {
        onAction(ProfileAction.PrivacyPolicy)
    }
}
