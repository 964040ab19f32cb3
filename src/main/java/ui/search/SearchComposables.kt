/*
 * Shares the clear icon as a ready composable value that SearchBar passes as IconButton content.
 */
package ui.search

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.StreamTheme
import pl.zalsavan.stream.R

object SearchComposables {
    /**
     * The string resource gives the icon an accessibility description, and the tint follows the
     * theme's surface color.
     */
    val searchClearIcon : @Composable () -> Unit = {
        Icon(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = stringResource(id = R.string.ic_search_clear),
                tint = StreamTheme.darkMaterialTheme.current.surfaceColor
        )
    }
}
