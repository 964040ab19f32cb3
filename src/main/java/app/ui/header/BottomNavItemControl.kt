/*
 * Draws one tappable row of a bottom sheet: an icon in a fixed slot, then a title in the theme's
 * surface colour.
 */
package app.ui.header

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.StreamTheme

/**
 * The rows of the bottom sheets.
 */
object BottomNavItemControl {

    /**
     * One sheet row: [icon] and [title] side by side; a click anywhere on the row runs
     * [onItemClicked].
     */
    @Composable
    fun Item(
        onItemClicked: () -> Unit,
        icon: @Composable () -> Unit,
        title: String,
    ) {
        // The clickable comes before the padding, so the whole padded full-width row reacts to a
        // tap, not just the icon and text.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onItemClicked)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The fixed 24dp box centres each icon, so titles start at the same place in every row
            // even when icons differ in size.
            Box(modifier = Modifier.size(24.dp), contentAlignment = Alignment.Center) {
                icon()
            }
            // The 16dp gap plus the 24dp icon slot put every title 40dp in from the row's padding.
            Spacer(modifier = Modifier.width(16.dp))
            Text(
                text = title,
                color = StreamTheme.colors.surfaceColor(),
                style = MaterialTheme.typography.body1,
            )
        }
    }
}
