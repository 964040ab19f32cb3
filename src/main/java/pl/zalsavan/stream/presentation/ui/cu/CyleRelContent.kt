/*
 * Renders the detail screen from one Result. Errors show an error screen whose callback navigates
 * back, and loading shows LoadingContent. Success builds a carousel with a menu and tabs, plus an
 * animated background. The background's measured height is written into selectedIndex, which is
 * read together with the carousel offsets through SelectedIndexCondition, so the background
 * receives a flag that follows both values. Every user intent leaves through onAction as a
 * CyleRelFragment.Action.
 */
package pl.zalsavan.stream.presentation.ui.cu

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import carousel.Carousel
import carousel.CarouselState
import com.google.accompanist.pager.rememberPagerState
import app.result.Result
import app.domain.toOccurrence2
import f0.e3_2
import kotlinx.coroutines.CoroutineScope
import model.CuDetailConfig
import model.CuDetailViewState
import model.isUnavailable
import pl.zalsavan.stream.R
import widgets.ErrorContent
import widgets.LoadingContent
import widgets.TopAppBarError
import widgets.UnavailableDialog

@Composable
internal fun CyleRelContent(
    padding: PaddingValues,
    state: Result<CuDetailViewState>,
    onAction: (CyleRelFragment.Action) -> Unit,
    config: CuDetailConfig,
    labels: List<String>,
    scope: CoroutineScope,
    snackbarHostState: e3_2,
    context: Context,
) {
    Box(Modifier.padding(padding)) {
        when (state) {
            is Result.Error -> {
                // Missing or invalid content gets its own error screen
                when (state.errorCode) {
                    // Codes 400 and 404 get only a top app bar whose back press sends
                    // NavigateBack; any other code falls to the else branch, which also navigates
                    // back.
                    400, 404 -> {
                        TopAppBarError { onAction(CyleRelFragment.Action.NavigateBack) }
                    }

                    else -> {
                        ErrorContent(Modifier.fillMaxSize()) { onAction(CyleRelFragment.Action.NavigateBack) }
                    }
                }
            }

            Result.Loading -> {
                LoadingContent()
            }

            is Result.Success -> {
                // This is sent once when the branch enters composition and again only when the id
                // changes; a null id is sent as an empty string.
                val trackId = state.data.occurrence.toOccurrence2().id ?: ""
                LaunchedEffect(trackId) { onAction(CyleRelFragment.Action.TrackClick(trackId)) }
                // Remembered at this level rather than inside CuTabsContent, so its lifetime
                // follows the Success branch.
                val topContentState = rememberPagerState()

                val coroutineScope = rememberCoroutineScope()
                // Only the current offset is saved, as a Float; on restore a new CarouselState is
                // built with this composition's coroutine scope and that offset. The Saver is
                // remembered so rememberSaveable sees the same instance across recompositions.
                val saver = remember {
                    Saver<CarouselState, Float>(
                        save = { it.currentOffset() },
                        restore = { CarouselState(coroutineScope, it) },
                    )
                }
                val playerState = rememberSaveable(saver = saver) { CarouselState(coroutineScope) }
                // Starts at 0 and is overwritten with the background's measured height after each
                // layout pass (see onGloballyPositioned below), so the derived condition is false
                // until layout has run.
                val selectedIndex = remember { mutableStateOf(0) }
                // derivedStateOf re-evaluates SelectedIndexCondition when selectedIndex or the
                // offsets change, but notifies readers only when the Boolean flips; for example,
                // offset moving from 10f to 20f with max 100 causes no change.
                val firstCondition by remember {
                    derivedStateOf(SelectedIndexCondition(playerState, selectedIndex))
                }

                Carousel(
                    state = playerState,
                    selectedIndex = selectedIndex.value,
                    content = {
                        CuMenuContent(playerState, state, onAction, labels, scope, snackbarHostState, context)
                    },
                    selectedContent = {
                        CuTabsContent(state, topContentState, onAction, scope, snackbarHostState)
                    },
                )
                // Composed after the Carousel inside the same Box, so it is drawn above it.
                CuAnimatedBackground(
                    state.data.occurrence,
                    { onAction(CyleRelFragment.Action.NavigateBack) },
                    firstCondition,
                    Modifier.onGloballyPositioned { selectedIndex.value = it.size.height },
                )

                // The dialog is laid over the loaded content rather than replacing it; confirming
                // sends HideLoader and dismissing sends NavigateBack.
                if (config.isUnavailable) {
                    UnavailableDialog(
                        title = stringResource(R.string.cu_detail_unavailable_dialog_title),
                        message = stringResource(R.string.cu_detail_unavailable_dialog_message),
                        confirmButton = stringResource(R.string.cu_detail_unavailable_dialog_button),
                        confirm = { onAction(CyleRelFragment.Action.HideLoader) },
                        onDismiss = { onAction(CyleRelFragment.Action.NavigateBack) },
                    )
                }
            }
        }
    }
}
