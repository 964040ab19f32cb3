/*
 * Draws the favourite icon, choosing its drawable from the favourite flag and tinting it with the
 * dark theme's surface color.
 */
package ui.actions

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.StreamTheme
import pl.zalsavan.stream.R

@Composable
fun FavouriteToggle(isFavourite: Boolean) {
    // True selects the added-favourite drawable and false the add-favourite one.
    val painter =
        if (isFavourite) painterResource(R.drawable.ic_added_favourite) else painterResource(R.drawable.ic_add_favourite)
    // The accessibility label is the same in both states.
    val contentDescription = stringResource(R.string.ic_add_to_favorites)
    Icon(
        painter = painter,
        contentDescription = contentDescription,
        tint = StreamTheme.darkMaterialTheme.current.surfaceColor()
    )
}
