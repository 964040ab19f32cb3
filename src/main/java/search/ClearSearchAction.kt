package search

import androidx.compose.ui.platform.s3_2

/**
 * The controller call is skipped when null and always runs before the text is reported.
 */
internal class ClearSearchAction(
    private val controller: s3_2?,
    private val onValueChange: (String) -> Unit,
    private val text: String,
) : () -> Unit {
  override fun invoke() {
    controller?.a()
    onValueChange(text)
  }
}
