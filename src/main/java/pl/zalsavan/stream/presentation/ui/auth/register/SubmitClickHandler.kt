/*
 * Turns a submit click into a forced focus clear followed by a RetryClicked action, sent to the
 * supplied callback.
 */
package pl.zalsavan.stream.presentation.ui.auth.register

import androidx.compose.ui.focus.FocusManager
import pl.zalsavan.stream.presentation.ui.auth.register.RegisterFragment.RegisterAction

/** Submit button click handler */
internal class SubmitClickHandler(
    private val state: FocusManager,
    private val onAction: (RegisterAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Focus is cleared first, with force set, so no field keeps focus while the action runs.
        state.clearFocus(true)
        onAction(RegisterFragment.RegisterAction.RetryClicked)
    }
}
