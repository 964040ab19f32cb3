/*
 * Supplies the circular search icon used by the people-search sheet item, and previews that sheet
 * with a no-op click action so it renders standalone.
 */
package ui.actions

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import app.theme.StreamTheme
import pl.zalsavan.stream.R

/**
 * Tinted with the dark theme's surface color, the same as the other action icons.
 */
val peopleSearchContent: @Composable () -> Unit = {
    val painter = painterResource(R.drawable.ic_search_circular)
    val contentDescription = stringResource(R.string.ic_people_search)
    Icon(
        painter = painter,
        contentDescription = contentDescription,
        tint = StreamTheme.darkMaterialTheme.current.surfaceColor()
    )
}

@Preview
@Composable
fun PeopleSearchPreview() {
    PeopleSearchSheet(EmptyPeopleSearchAction)
}
