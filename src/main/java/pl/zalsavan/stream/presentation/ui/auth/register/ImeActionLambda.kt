/*
 * Moves keyboard focus one step down when the keyboard action fires, so the next focusable element
 * below gets focus.
 */
package pl.zalsavan.stream.presentation.ui.auth.register

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

class ImeActionLambda(
    private val focusManager: FocusManager,
) : (KeyboardActionScope) -> Unit {

    /**
     * The action scope receiver is not used; only the held focus manager acts.
     */
    override fun invoke(receiver: KeyboardActionScope) {
        focusManager.moveFocus(FocusDirection.Down)
    }
}
