/*
 * Renders the promoted list from the view state's data result inside a swipe-to-refresh container,
 * choosing loading, error or list content by the result's type. Every user action leaves as a
 * PromoAction. Opening an item's sheet launches PromoSheetCoroutine in the given scope with the
 * given sheet state.
 */
package pl.zalsavan.stream.presentation.ui.promo

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.result.Result
import app.ui2.ErrorWithRetry
import app.ui2.LoadingIndicator
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.zalsavan.stream.presentation.ui.promo.PromoFragment.PromoAction
import pl.zalsavan.stream.presentation.ui.video.VideoDetailParams
import promo.PromoList
import promo.PromoSheetComposables
import promo.PromoViewState

/**
 * The promoted list under pull-to-refresh: a pull reloads with the pull flag set, retry after an
 * error without it. A click opens the item's video detail, the menu opens the sheet for it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PromoScreenContent(
    viewState: PromoViewState,
    action: (PromoAction) -> Unit,
    innerPadding: PaddingValues,
    sheetState: ModalBottomSheetState,
    scope: CoroutineScope,
) {
    // Read into a local so that the when below can smart-cast a stable value.
    val resource = viewState.dataResource
    // The spinner runs only when the last refresh was a pull and the data is still loading. A pull
    // sends NotificationToggled(true), while retry sends false.
    SwipeRefresh(
        state = rememberSwipeRefreshState(
            isRefreshing = viewState.isLastRefreshWithPullToRefresh && resource is Result.Loading
        ),
        onRefresh = { action(PromoAction.NotificationToggled(true)) },
        modifier = Modifier.padding(innerPadding),
        indicator = PromoSheetComposables.sheetContentLambda,
    ) {
        // A load after a pull draws nothing here because the refresh indicator is already showing;
        // any other load shows the full progress indicator.
        when (resource) {
            is Result.Loading -> if (!viewState.isLastRefreshWithPullToRefresh) {
                LoadingIndicator.showProgress()
            }

            is Result.Error -> ErrorWithRetry(
                modifier = Modifier.fillMaxSize(),
                onClick = { action(PromoAction.NotificationToggled(false)) },
            )

            is Result.Success -> BoxWithConstraints(Modifier.fillMaxSize()) {
                // activeIndex is fixed at 0, and the column width is the box's maximum width in
                // pixels. An item click sends analytics before opening the detail, and the menu
                // launches the sheet coroutine in scope.
                PromoList(
                    promoted = resource.data,
                    activeIndex = 0,
                    columnWidth = constraints.maxWidth,
                    onItemClicked = { occurrence ->
                        action(PromoAction.ActionAnalytics(occurrence))
                        action(PromoAction.VideoDetailOpened(VideoDetailParams.fromOccurrence(occurrence, seekToBeginning = false)))
                    },
                    onMenuClicked = { occurrence ->
                        scope.launch { PromoSheetCoroutine(action, occurrence, sheetState) }
                    },
                )
            }
        }
    }
}
