package app.livetv

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui2.StatusScreens

internal object LiveTvHeaderComposables {
    /**
     * All three lambdas ignore the index and draw the same row placeholder.
     */
    val itemLambda: @Composable LazyItemScope.(Int) -> Unit = {
        StatusScreens.RowPlaceholder()
    }

    val headerLambda: @Composable LazyItemScope.(Int) -> Unit = {
        StatusScreens.RowPlaceholder()
    }

    val footerLambda: @Composable LazyItemScope.(Int) -> Unit = {
        StatusScreens.RowPlaceholder()
    }
}
