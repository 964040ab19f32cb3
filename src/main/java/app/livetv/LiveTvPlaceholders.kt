package app.livetv

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui2.showCarousel

internal object LiveTvPlaceholders {
    /**
     * A station row of placeholder cards, the index ignored.
     */
    val stationRowPlaceholder: @Composable LazyItemScope.(Int) -> Unit = {
        showCarousel()
    }
}
