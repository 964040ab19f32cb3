/*
 * Calls the reset callback first, then reports an empty string as the new text.
 */
package search

internal class ResetSearchAction(
    private val onReset: () -> Unit,
    private val onTextChange: (String) -> Unit,
) : () -> Unit {
  override fun invoke() {
    onReset()
    onTextChange("")
  }
}
