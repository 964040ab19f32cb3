/*
 * Wraps a checkbox state in a RegulationsChanged action and forwards it to the event handler given
 * at construction.
 */
package pl.zalsavan.stream.presentation.ui.auth.register

class RegulationsCheckedLambda(
    private val onEvent: (RegisterFragment.RegisterAction) -> Unit,
) : (Boolean) -> Unit {

    override fun invoke(regulationsAccepted: Boolean) {
        onEvent.invoke(RegisterFragment.RegisterAction.RegulationsChanged(regulationsAccepted))
    }
}
