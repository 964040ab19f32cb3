package app.livetv

import androidx.compose.foundation.lazy.LazyListScope

/**
 * No fields, so one shared instance serves every list.
 */
internal object EpgListContentBuilder : (LazyListScope) -> Unit {
    // Ten placeholder rows while the station list is not available
    override fun invoke(listScope: LazyListScope) {
        listScope.items(10, itemContent = LiveTvPlaceholders.stationRowPlaceholder)
    }
}
