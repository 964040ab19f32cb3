/*
 * Wraps a checkbox state in a RegulationsChanged action, the same action that
 * RegulationsCheckedLambda emits, and forwards it.
 */
package pl.zalsavan.stream.presentation.ui.auth.register

class TermsCheckedLambda(
    private val onEvent: (RegisterFragment.RegisterAction) -> Unit,
) : (Boolean) -> Unit {

    override fun invoke(regulationsAccepted: Boolean) {
        onEvent.invoke(RegisterFragment.RegisterAction.RegulationsChanged(regulationsAccepted))
    }
}
