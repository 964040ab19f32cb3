/*
 * Draws the search header: the query as title text, a clear button that runs onSearchClear, and a
 * faint divider below.
 */
package ui.search

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.StreamTheme

@Composable
fun SearchBar(query: String?, onSearchClear : () -> Unit) {
    Column {
        // A null query shows an empty title, and the bar background uses the theme's
        // onPrimaryColor.
        TopAppBar(
            title = {
                Text(
                    text = query ?: "",
                    style = MaterialTheme.typography.h4
                )
            },
            actions = {
                IconButton(onClick = onSearchClear, content = SearchComposables.searchClearIcon)
            },
            backgroundColor = StreamTheme.darkMaterialTheme.current.onPrimaryColor
        )
        // Black at 20 percent alpha draws a thin separator under the bar.
        Divider(color = Color.Black.copy(alpha = 0.2f))
    }
}
