package search

import androidx.compose.runtime.Composable

/** A search-history row: the hint bar with its delete icon (the bar in SearchBar.kt). */
@Composable
internal fun SearchHistoryItem(
    searchHint: String,
    showClearIcon: Boolean,
    onClick: (String) -> Unit,
    onTextChange: (String) -> Unit,
) = SearchBar(searchHint, showClearIcon, onClick, onTextChange)
