/*
 * Builds the play-from-beginning item through BottomNavItemControl.Item, passing the caller's
 * callback directly with playFromBeginningContent and a localized title.
 */
package ui.actions

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.header.BottomNavItemControl
import pl.zalsavan.stream.R

@Composable
fun PlayFromBeginningSheet(onItemClicked: () -> Unit) {
    BottomNavItemControl.Item(
        onItemClicked = onItemClicked,
        icon = playFromBeginningContent,
        title = stringResource(R.string.bottom_sheet_play_from_beginning)
    )
}
