/*
 * Item content for a lazy list that shows ErrorWithRetry, whose retry sends SetMiniPlayer(false).
 */
package pl.zalsavan.stream.presentation.ui.live

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import components.ErrorWithRetry

private class ItemContentComposable(
    private val onEvent: (LiveTvFragment.LiveTvAction) -> Unit,
) : @Composable (LazyItemScope.() -> Unit) {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        ErrorWithRetry(
            onRetry = remember(onEvent) {
                BottomSheetVisibilityAction(onEvent)
            }
        )
    }
}
