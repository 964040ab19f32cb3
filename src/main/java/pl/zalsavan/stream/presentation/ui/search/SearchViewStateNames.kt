package pl.zalsavan.stream.presentation.ui.search

import app.result.Result
import pl.zalsavan.stream.presentation.ui.search.SearchViewModel.SearchViewState
import ui.search.result.SearchTabResult

/** The favourite ids, under the name the search screen reads them by. */
internal val SearchViewState.favourites: List<String> get() = favoriteIds

/** The tab results, under the name the search screen reads them by. */
internal val SearchViewState.results: Result<List<SearchTabResult>>? get() = searchTabItemResult
