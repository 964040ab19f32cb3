/*
 * Wraps a ProfileAction callback as a no-argument function that forwards ProfileAction.Terms.
 */
package pl.zalsavan.stream.presentation.ui.profile

class OpenRegulationsAction(private val onAction: (ProfileAction) -> Unit) : () -> Unit {

    override fun invoke() {
        onAction(ProfileAction.Terms)
    }
}
