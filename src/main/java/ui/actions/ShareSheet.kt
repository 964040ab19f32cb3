/*
 * Builds the share item through BottomNavItemControl.Item from shareContent, a localized title and
 * the caller's callback.
 */
package ui.actions

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.header.BottomNavItemControl
import pl.zalsavan.stream.R

@Composable
fun ShareSheet(onItemClicked: () -> Unit) {
    BottomNavItemControl.Item(
        onItemClicked = { onItemClicked() },
        icon = shareContent,
        title = stringResource(R.string.bottom_sheet_share)
    )
}
