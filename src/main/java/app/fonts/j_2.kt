package app.fonts

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable

/**
 * The shrunk name of Compose Foundation's lazy-list state helpers: `d()` is rememberLazyListState.
 */
object j_2 {
    @Composable
    fun d(): LazyListState = rememberLazyListState()
}
