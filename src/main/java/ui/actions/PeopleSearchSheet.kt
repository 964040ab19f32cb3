/*
 * Builds the people-search item through BottomNavItemControl.Item from peopleSearchContent and a
 * localized title.
 */
package ui.actions

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.header.BottomNavItemControl
import pl.zalsavan.stream.R

@Composable
fun PeopleSearchSheet(onItemClicked: () -> Unit) {
    BottomNavItemControl.Item(
        onItemClicked = { onItemClicked() },
        icon = peopleSearchContent,
        title = stringResource(R.string.bottom_search_people)
    )
}
