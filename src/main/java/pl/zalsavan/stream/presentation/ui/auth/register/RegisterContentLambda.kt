/*
 * Composable content that shows RegulationsText, with both link callbacks sending OpenLink actions
 * through the same event handler.
 */
package pl.zalsavan.stream.presentation.ui.auth.register

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class RegisterContentLambda(
    changed: Int,
    private val onEvent: (RegisterFragment.RegisterAction) -> Unit,
) : @Composable() (() -> Unit) {

    @Composable
    override fun invoke() {
        // Keying remember on onEvent keeps each handler instance across recompositions and
        // rebuilds it only when onEvent changes, so RegulationsText receives stable callbacks.
        val onPrivacyPolicyClick = remember(onEvent) { PrivacyPolicyLinkLambda(onEvent) }
        val onTermsClick = remember(onEvent) { TermsLinkLambda(onEvent) }
        // The terms link handler is passed as the regulations callback.
        RegulationsText(onRegulationsClicked = onTermsClick, onPrivacyPolicyClicked = onPrivacyPolicyClick)
    }
}
