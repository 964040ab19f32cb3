package pl.zalsavan.stream.presentation.ui.cumain

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.CoroutineScope
import pl.zalsavan.stream.R
import app.result.Result as Resource
import widgets.ErrorCallout
import widgets.InfoOverlay
import widgets.showInfoDialog

/**
 * Renders the scaffold body for the current view state and turns every UI callback into a fragment
 * action.
 */
class CuMainContent(
    private val uiState: CuMainViewModel.CuMainViewState,
    private val showUnavailableDialog: Boolean,
    private val onAction: (@JvmSuppressWildcards CuMainFragment.Action) -> Unit,
    private val selectedIndex: Int,
    private val listState: LazyListState,
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val searchQuery: MutableState<String>,
    private val scaffoldState: ScaffoldState,
    private val isRefreshing: State<Boolean>,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(innerPadding: PaddingValues) {
        // Only the list, loading and error content get the scaffold's inner padding; the bottom
        // sheet and dialog below are outside this Box.
        Box(
            modifier = Modifier.padding(innerPadding),
        ) {
            // Exactly one of list, loading overlay or error callout is shown, chosen by the
            // resource state.
            when (val resource = uiState.resource) {
                is Resource.Success -> StreamList(
                    items = resource.data,
                    favoriteIds = uiState.favoriteIds,
                    onOccurrenceAction = { occurrence, _ ->
                        onAction(
                            CuMainFragment.Action.MenuItemClick(
                                occurrence,
                            ),
                        )
                    },
                    onVideoAction = { onAction(CuMainFragment.Action.OpenVideo(it)) },
                    onFavoriteAction = { occurrence -> onAction(CuMainFragment.Action.Selected(occurrence)) },
                    onClick = { id -> onAction(CuMainFragment.Action.ShowError(id)) },
                    onShare = { title, occurrence -> onAction(CuMainFragment.Action.Share(title, occurrence)) },
                    onPlayClick = { params, text -> onAction(CuMainFragment.Action.Play(params, text)) },
                    listState = listState,
                )
                Resource.Loading -> InfoOverlay()
                is Resource.Error -> ErrorCallout(
                    onRetry = { onAction(CuMainFragment.Action.Refresh) },
                )
            }
        }
        // The filter sheet fades in and out with isRefreshing, not with the resource state.
        AnimatedVisibility(
            visible = isRefreshing.value,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            ProfileFilterBottomSheet(
                selectedIndex = selectedIndex,
                onAction = onAction,
            )
        }
        // The dialog stays in composition only while this flag is true.
        if (showUnavailableDialog) {
            // The strings are read here because stringResource must be called from a composable.
            val unavailableTitle = stringResource(R.string.cu_detail_unavailable_dialog_title)
            val unavailableMessage = stringResource(R.string.cu_detail_unavailable_dialog_message)
            val unavailableButton = stringResource(R.string.cu_detail_unavailable_dialog_button)
            // The primary button sends Close, and dismissing sends Dismiss.
            showInfoDialog(
                title = unavailableTitle,
                message = unavailableMessage,
                primaryButtonText = unavailableButton,
                onPrimaryClick = { onAction(CuMainFragment.Action.Close) },
                onDismiss = CuMainDismissHandler(onAction),
            )
        }
    }
}
