/*
 * Builds the more-information item through BottomNavItemControl.Item from moreInfoContent, a
 * localized title and the caller's click callback.
 */
package ui.actions

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.header.BottomNavItemControl
import pl.zalsavan.stream.R

@Composable
fun MoreInfoSheet(onItemClicked: () -> Unit) {
    BottomNavItemControl.Item(
        icon = moreInfoContent,
        onItemClicked = onItemClicked,
        title = stringResource(R.string.bottom_sheet_more_information)
    )
}
