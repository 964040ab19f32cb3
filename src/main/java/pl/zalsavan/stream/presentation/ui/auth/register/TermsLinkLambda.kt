/*
 * Turns a clicked terms link string into a Uri and emits it to the event handler as an OpenLink
 * action.
 */
package pl.zalsavan.stream.presentation.ui.auth.register

import android.net.Uri

class TermsLinkLambda(
    private val onEvent: (RegisterFragment.RegisterAction) -> Unit,
) : (String) -> Unit {

    override fun invoke(url: String) {
        val uri = Uri.parse(url)
        onEvent.invoke(RegisterFragment.RegisterAction.OpenLink(uri))
    }
}
