package app.livetv

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import app.ui2.showCarousel
import app.ui2.showStreamCardPlaceholder
import app.ui2.EpgLoadingError

internal object LiveTvHeaderComposables {
    /**
     * All three lambdas ignore the index and draw the same row placeholder.
     */
    val itemLambda: @Composable LazyItemScope.(Int) -> Unit = {
        showCarousel()
    }

    val headerLambda: @Composable LazyItemScope.(Int) -> Unit = {
        showCarousel()
    }

    val footerLambda: @Composable LazyItemScope.(Int) -> Unit = {
        showCarousel()
    }

    /**
     * A placeholder card in a station's row while one of its pages loads.
     */
    @Composable
    fun Loading() {
        showStreamCardPlaceholder()
    }

    /**
     * In place of a page that failed to load; reloading retries the failed page.
     */
    @Composable
    fun Error(pagingItems: LazyPagingItems<*>) {
        EpgLoadingError(onClick = { pagingItems.retry() })
    }
}
