/*
 * Clears keyboard focus when the keyboard action fires, hiding focus from every field.
 */
package pl.zalsavan.stream.presentation.ui.auth.register

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

class ToggleLambda(
    private val focusManager: FocusManager,
) : (KeyboardActionScope) -> Unit {

    override fun invoke(receiver: KeyboardActionScope) {
        // Passing true forces the clear even if a component has captured focus.
        focusManager.clearFocus(true)
    }
}
