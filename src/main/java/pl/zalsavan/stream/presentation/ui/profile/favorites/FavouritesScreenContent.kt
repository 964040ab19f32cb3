/*
 * Renders the favourites screen from the view state's favorites result. It shows one of four
 * things: a retry error, a loading indicator, an empty-state message with a button, or the
 * favourites in a lazy list or grid. Button presses become FavouritesAction values passed to
 * onEvent. scope and sheetState are not used directly here; they are passed on, with onEvent, to
 * the per-item content lambdas.
 */
package pl.zalsavan.stream.presentation.ui.profile.favorites

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui2.ErrorWithRetry
import app.ui2.LoadingIndicator
import domain.Occurrence
import f0.e3_2
import app.favourites.FavouriteGridItemsLambda
import app.favourites.FavouriteItemsLambda
import favourites.GridItemTypeLambda
import app.favourites.ItemTypeLambda
import kotlinx.coroutines.CoroutineScope
import pl.zalsavan.stream.R
import app.result.Result
import app.window.MessageWithButton
import app.window.WindowInfo
import app.window.rememberScreenSize

@Composable
fun FavouritesScreenContent(
    innerPadding: PaddingValues,
    state: FavouriteViewModel.FavoriteViewState,
    onEvent: (FavouritesFragment.FavouritesAction) -> Unit,
    scope: CoroutineScope,
    sheetState: e3_2,
) {
    // Padding is applied on the Box, so every state below is inset by innerPadding and centred in
    // the space that remains.
    Box(
        modifier = Modifier.padding(innerPadding),
        contentAlignment = Alignment.Center,
    ) {
        when (val result = state.favorites) {
            is Result.Error -> {
                // Retry only sends RefreshRequested; the reload is up to whoever handles that
                // action.
                ErrorWithRetry(
                    message = stringResource(R.string.favorite_list_error),
                    onClick = {
                        onEvent(FavouritesFragment.FavouritesAction.RefreshRequested)
                    },
                )
            }

            is Result.Success<List<Occurrence>> -> {
                // An empty success list shows a message and a button that sends NavigateToCuMain,
                // rather than an empty lazy layout.
                if (result.data.isEmpty()) {
                    MessageWithButton(
                        msgText = stringResource(R.string.favorite_empty_state),
                        btnText = stringResource(R.string.favorite_empty_state_btn),
                        onButtonClick = {
                            onEvent(FavouritesFragment.FavouritesAction.NavigateToCuMain)
                        },
                    )
                } else {
                    val favouritesData = result.data

                    // Compact width shows a single list; wider screens a grid of 2 (portrait) or 3 columns.
                    when (rememberScreenSize().screenWidthInfo) {
                        is WindowInfo.SizeInfo.Compact -> {
                            // A single column with 16 dp of padding around the content and 20 dp
                            // between rows.
                            LazyColumn(
                                modifier = Modifier.fillMaxSize(),
                                contentPadding = PaddingValues(16.dp),
                                verticalArrangement = Arrangement.spacedBy(20.dp),
                            ) {
                                // Compose passes each index from 0 to size minus 1 to contentType
                                // and itemContent, so both lambdas hold the same list to index
                                // into. Only the content lambda also gets onEvent, scope and
                                // sheetState.
                                items(
                                    count = favouritesData.size,
                                    contentType = ItemTypeLambda(favouritesData),
                                    itemContent = FavouriteItemsLambda(favouritesData, onEvent, scope, sheetState),
                                )
                            }
                        }

                        else -> {
                            // Reading LocalConfiguration during composition ties the column count
                            // to the current orientation.
                            val configuration = LocalConfiguration.current

                            // Example: a non-compact width in landscape gives 3 fixed columns, so
                            // 7 favourites fill rows of 3, 3 and 1.
                            val columns =
                                if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                                    GridCells.Fixed(2)
                                } else {
                                    GridCells.Fixed(3)
                                }

                            // The grid uses the same 16 dp padding and 20 dp row gap as the list,
                            // plus a 20 dp gap between columns.
                            LazyVerticalGrid(
                                columns = columns,
                                modifier = Modifier.fillMaxSize(),
                                contentPadding = PaddingValues(16.dp),
                                verticalArrangement = Arrangement.spacedBy(20.dp),
                                horizontalArrangement = Arrangement.spacedBy(20.dp),
                            ) {
                                // Wired like the list, but with the grid variants of the type and
                                // content lambdas.
                                items(
                                    count = favouritesData.size,
                                    contentType = GridItemTypeLambda(favouritesData),
                                    itemContent = FavouriteGridItemsLambda(favouritesData, onEvent, scope, sheetState),
                                )
                            }
                        }
                    }
                }
            }

            is Result.Loading -> LoadingIndicator.showProgress()
        }
    }
}
