/*
 * Draws the reminder icon, choosing its drawable from the isRemoved flag and tinting it with the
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
fun RemindToggle(isRemoved: Boolean) {
    // True selects the remove-notification drawable and false the add-notification one.
    val painter =
        if (isRemoved) painterResource(R.drawable.ic_remove_notification) else painterResource(R.drawable.ic_add_notification)
    // The accessibility label stays the same whichever drawable is shown.
    val contentDescription = stringResource(R.string.ic_remind)
    Icon(
        painter = painter,
        contentDescription = contentDescription,
        tint = StreamTheme.darkMaterialTheme.current.surfaceColor()
    )
}
