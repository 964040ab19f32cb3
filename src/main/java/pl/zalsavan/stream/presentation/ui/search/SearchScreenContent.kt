/*
 * Collects the view model's state with lifecycle awareness and renders SearchScreen, routing its
 * actions through a SearchActionHandler bound to the fragment.
 */
package pl.zalsavan.stream.presentation.ui.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@Composable
internal fun SearchScreenContent(fragment: MainSearchFragment) {
    val state by fragment.searchViewModel.viewStateFlow.collectAsStateWithLifecycle()
    SearchScreen(state, SearchActionHandler(fragment))
}
