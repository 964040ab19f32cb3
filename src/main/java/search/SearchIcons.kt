/*
 * Supplies composable lambdas for the search field's slots: the label text, the leading search
 * icon and the trailing clear icon, each in the theme's primary color. It also holds a private
 * column that shows searchBar in its inactive and active states with no-op handlers.
 */
package search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import pl.zalsavan.stream.R
import app.theme.StreamTheme

internal object SearchIcons {
    /**
     * Passed as the TextField label; its explicit color wins over the field's own label colors.
     */
    val searchIconContent  = @Composable {
        Text(
            text = stringResource(R.string.ic_search_default_title),
            style = MaterialTheme.typography.caption,
            color = StreamTheme.colors.primaryColor,
        )
    }

    val searchButtonIcon = @Composable {
        Icon(
            painter = painterResource(R.drawable.ic_search),
            contentDescription = stringResource(R.string.nav_ic_search),
            tint = StreamTheme.colors.primaryColor,
        )
    }

    val clearIcon = @Composable {
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = stringResource(id = R.string.ic_search_clear),
            tint = StreamTheme.colors.primaryColor,
        )
    }
    /**
     * Both bars share the same text and the search_error title and differ only in isActive.
     */
    private val searchResults  = @Composable {

        Column(
            modifier = androidx.compose.ui.Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // With isActive false, the title stays hidden and the field uses its normal colors.
            SearchBar.searchBar(onSearchClick = NoOpStringHandler, onRemoveSearchClick = NoOpAction, searchText = "Ludzie i bogowie", isActive = false, title = stringResource(R.string.search_error), onValueChange = NoOpSearchClickHandler)

            // With isActive true, the field enters its error state and the title line appears
            // below it.
            SearchBar.searchBar(onSearchClick = NoOpTextHandler, onRemoveSearchClick = NoOpRemoveHandler, searchText = "Ludzie i bogowie", isActive = true, title = stringResource(R.string.search_error), onValueChange = NoOpValueHandler)

        }
    }
}
