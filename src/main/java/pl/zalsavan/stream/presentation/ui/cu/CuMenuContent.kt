/*
 * Composes the occurrence menu screen from a successful CyleRel result. It links each user action
 * of CyleRelContent to a handler object that reports back through the same callback. The open and
 * add-to-favourites handlers also use the navigator and coroutine scope.
 */
package pl.zalsavan.stream.presentation.ui.cu

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import carousel.LayoutMetrics
import carousel.height
import cylerel.CyleRel
import kotlinx.coroutines.CoroutineScope
import app.result.Result

@Composable
internal fun CuMenuContent(
    layoutMetrics: LayoutMetrics,
    state: Result.Success<CyleRel>,
    callback: (CyleRelFragment.Action) -> Unit,
    tabNames: List<String>?,
    scope: CoroutineScope,
    navigator: f0.e3_2,
    context: Context?,
) {
    val occurrence = state.data.occurrence
    // Negative half of the layout height, so a height of 800 gives an imageHeight of -400.
    val distance = -layoutMetrics.height() / 2
    // Null tabNames counts as not marked.
    val isFavorite = tabNames?.contains(occurrence.id) ?: false
    // Both mappers are kept across recompositions and rebuilt only when the callback changes; the
    // other handlers are new instances on every recomposition.
    val eventMapper = remember(callback) { OccurrenceDetailEventMapper(callback) }
    val detailMapper = remember(callback) { VideoDetailParamsMapper(callback) }
    CyleRelContent(
        detail = occurrence,
        imageHeight = distance,
        onOpen = OccurrenceDetailHandler(navigator, callback, scope),
        onShare = eventMapper,
        onPlay = detailMapper,
        onDismiss = CalendarReminderHandler(context, callback),
        isMarked = isFavorite,
        onToggle = CuTabSelector(state, callback, tabNames),
    )
}
