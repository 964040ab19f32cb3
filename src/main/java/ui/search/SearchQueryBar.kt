package ui.search

import androidx.compose.runtime.Composable

/**
 * The query field under the names the search screen gives it (search.SearchBar.searchBar):
 * [enabled] shows [errorText] under the field, submit and clear carry no text.
 */
@Composable
fun SearchBar(
    query: String,
    enabled: Boolean,
    errorText: String,
    onTextChange: (String) -> Unit,
    onSubmit: () -> Unit,
    onClear: () -> Unit,
) {
    search.SearchBar.searchBar(
        onSearchClick = { onSubmit() },
        onRemoveSearchClick = onClear,
        searchText = query,
        isActive = enabled,
        title = errorText,
        onValueChange = onTextChange,
    )
}
