/*
 * Fills a lazy list with five placeholder stream cards, one per item.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyListScope

internal object StatusRowContent : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(5) {
            showStreamCardPlaceholder()
        }
    }
}
