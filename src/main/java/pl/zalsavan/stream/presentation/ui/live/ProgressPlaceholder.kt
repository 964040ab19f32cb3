package pl.zalsavan.stream.presentation.ui.live

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import app.livetv.EpgListContentBuilder

/**
 * The guide while its stations load: placeholder rows.
 */
@Composable
internal fun ProgressPlaceholder() {
    LazyColumn(userScrollEnabled = false, content = EpgListContentBuilder)
}
