/*
 * Implements a keyboard action callback that ignores which IME action fired and always moves focus
 * to the next field below through the given FocusManager.
 */
package pl.zalsavan.stream.presentation.ui.auth.register

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

/** Keyboard action handler that moves focus down */
internal class ImeActionHandler(
    private val state: FocusManager
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        state.moveFocus(FocusDirection.Down)
    }
}
