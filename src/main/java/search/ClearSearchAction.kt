/*
 * Hides the keyboard when a controller exists, then reports the stored text through the change
 * callback.
 */
package search

import androidx.compose.ui.platform.SoftwareKeyboardController

internal class ClearSearchAction(
    private val controller: SoftwareKeyboardController?,
    private val onValueChange: (String) -> Unit,
    private val text: String,
) : () -> Unit {
  override fun invoke() {
    controller?.hide()
    onValueChange(text)
  }
}
