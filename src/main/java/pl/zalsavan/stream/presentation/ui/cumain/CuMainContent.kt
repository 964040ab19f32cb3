/*
 * Draws the screen's scaffold body from a view state: the stream list, a loading overlay or an
 * error callout, then a fading top bar and, when asked, the stream-unavailable dialog. Every
 * callback handed to the children is built here around onAction, so each gesture reaches the
 * screen's single action handler as an Action2 value. Most inputs are plain values fixed at
 * construction, so a new instance is needed to show a new state. isRefreshing and searchQuery are
 * Compose states instead, read or written while the screen is shown.
 */
package pl.zalsavan.stream.presentation.ui.cumain

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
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

@OptIn(ExperimentalMaterialApi::class)
class CuMainContent(
    private val uiState: CuMainViewModel.CuMainViewState,
    private val showUnavailableDialog: Boolean,
    private val onAction: (@JvmSuppressWildcards CuMainFragment.Action2) -> Unit,
    private val selectedIndex: Int,
    private val listState: LazyListState,
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val searchQuery: MutableState<String>,
    private val scaffoldState: ModalBottomSheetState,
    private val isRefreshing: State<Boolean>,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(innerPadding: PaddingValues) {
        // Only the list, loading and error area gets innerPadding. The top bar and the dialog
        // below are drawn outside the Box.
        Box(
            modifier = Modifier.padding(innerPadding),
        ) {
            // The when covers Success, Loading and Error. Success passes its data and the
            // favourite ids to StreamList, and each click kind gets its own handler object built
            // from onAction.
            when (val resource = uiState.resource) {
                is Resource.Success -> StreamList(
                    data = resource.data,
                    favoriteIds = uiState.favoriteIds,
                    onInfoClick = OpenCyleRel(onAction),
                    onPlayClick = OpenVideoDetail(onAction),
                    onRemindClick = AddReminderToCalendar(context, onAction),
                    onFavoriteClick = OccurrenceClickHandler(onAction, uiState),
                    onShowMore = OccurrenceSelectHandler(scaffoldState, searchQuery, onAction, coroutineScope),
                    onCardClick = OpenCyleRelFromSeries(onAction),
                    listState = listState,
                )
                // Loading takes no input, so nothing from the view state is shown while data
                // loads.
                Resource.Loading -> InfoOverlay()
                is Resource.Error -> ErrorCallout(
                    onRetry = { onAction(CuMainFragment.Action2.Refresh) },
                )
            }
        }
        // The logo top bar fades in and out with isRefreshing (the list near its top), not with the
        // resource state.
        AnimatedVisibility(
            visible = isRefreshing.value,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // The bar gets the selected index and the same onAction as the list, so its events go
            // to the same handler.
            AnimatedVisibilityContent(
                index = selectedIndex,
                onEvent = onAction,
            )
        }
        // showUnavailableDialog is a plain Boolean captured at construction, so the dialog shows
        // or hides only when a new CuMainContent is built with a new value.
        if (showUnavailableDialog) {
            // The strings are looked up inside the if, so they are read only while the dialog is
            // shown.
            val unavailableTitle = stringResource(R.string.cu_detail_unavailable_dialog_title)
            val unavailableMessage = stringResource(R.string.cu_detail_unavailable_dialog_message)
            val unavailableButton = stringResource(R.string.cu_detail_unavailable_dialog_button)
            // The button and dismissing both send Dismiss, which hides the dialog (Close is what
            // raises it).
            showInfoDialog(
                title = unavailableTitle,
                message = unavailableMessage,
                primaryButtonText = unavailableButton,
                onPrimaryClick = CuMainDismissHandler(onAction),
                onDismiss = CuMainDismissHandler(onAction),
            )
        }
    }
}
