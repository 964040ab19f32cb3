/*
 * Holds composable lambdas for the delete control. One is a small close icon in the theme's
 * primary color, used by the history row's clear button; the other is a private column showing two
 * SearchHistoryItem entries wired to no-op handlers.
 */
package search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import pl.zalsavan.stream.R
import app.theme.StreamTheme

internal object DeleteIcons {

    /**
     * Stored as a composable lambda, so callers run it as deleteIcon() inside an IconButton's
     * content slot.
     */
    val deleteIcon = @Composable {
        Icon(
            painter = painterResource(id = R.drawable.ic_close_small),
            contentDescription = stringResource(id = R.string.ic_delete),
            tint = StreamTheme.colors.primaryColor,
        )
    }
    private val deleteBarContent = @Composable {
        Column(
            modifier = androidx.compose.ui.Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Both rows use the same text and differ only in the boolean argument.
            SearchHistoryItem("Ludzie i bogowie", true, NoOpQueryHandler, NoOpSubmitHandler)
            SearchHistoryItem("Ludzie i bogowie", false, NoOpClearHandler, NoOpChangeHandler)
        }
    }
}
