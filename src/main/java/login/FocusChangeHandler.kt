/*
 * Used as a focus-change callback: gaining focus asks the Autofill handler to fill the node,
 * losing focus cancels that request, and a null handler turns every call into a no-op.
 */
package login

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.autofill.Autofill
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.focus.FocusState

@OptIn(ExperimentalComposeUiApi::class)
internal class FocusChangeHandler(
    private val focusHandler: Autofill?,
    private val state: AutofillNode,
) : (FocusState) -> Unit {
    override fun invoke(focus: FocusState) {
        val handler = focusHandler ?: return
        if (focus.isFocused) {
            handler.requestAutofillForNode(state)
        } else {
            handler.cancelAutofillForNode(state)
        }
    }
}
