/*
 * Row content for an outlined button: an optional painter icon followed by the label text, both
 * styled from the theme.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.AppTheme
import pl.zalsavan.stream.R

private class OutlinedIconButtonContent(
    private val icon: Int?,
    private val text: String,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        // A null icon resource id skips the Icon and leaves only the text. A non-null id is loaded
        // through painterResource and gets the same content description whichever icon it is.
        icon?.let {
            Icon(
                painter = painterResource(it),
                contentDescription = stringResource(R.string.ic_cu_remind),
                tint = AppTheme.colors.secondary
            )
        }
        // Placed after the icon in the row, in button typography with a transparent background.
        Text(
            text,
            modifier = Modifier.background(Color.Transparent),
            style = MaterialTheme.typography.button
        )
    }
}
