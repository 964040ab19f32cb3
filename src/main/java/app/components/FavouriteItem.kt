/*
 * Draws one favourite occurrence as a full-width raised tile: a text column that takes all spare
 * width, followed by a menu button. Taps on the tile pass the occurrence to onClick, and the menu
 * button passes the same occurrence to onMenuClick.
 */
package app.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.domain.Occurrence2
import app.theme.ShapeValues
import app.theme.StreamTheme
import pl.zalsavan.stream.R

/**
 * One favourite on the favourites list: its title and subtitle; a tap goes to [onClick], the menu
 * icon to [onMenuClick].
 */
@Composable
fun FavouriteItem(
    item: Occurrence2,
    onClick: (Occurrence2) -> Unit,
    onMenuClick: (Occurrence2) -> Unit,
) {
    // The whole surface is the click target, so a tap on either text line opens the item; an
    // elevation of 4.dp lifts the tile off the list background.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(item) },
        shape = ShapeValues.tileShape,
        color = StreamTheme.colors.background,
        elevation = 4.dp,
    ) {
        // There is no end padding, so the icon button's own touch area reaches the tile's right
        // edge.
        Row(
            modifier = Modifier.padding(start = 12.dp, top = 8.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the column all the width the icon button leaves, so a long title
            // ellipsizes instead of pushing the button off the tile.
            Column(Modifier.weight(1f)) {
                // A null title shows as an empty line instead of failing; the title wraps to at
                // most two lines, then ends in an ellipsis.
                Text(
                    text = item.title.orEmpty(),
                    style = MaterialTheme.typography.h5,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
                // The subtitle is held to a single line.
                Text(
                    text = item.subtitle,
                    style = MaterialTheme.typography.body2,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            IconButton(onClick = { onMenuClick(item) }) {
                // The more_capitalized string gives screen readers a label for the menu button.
                Icon(
                    imageVector = Icons.Filled.MoreVert,
                    contentDescription = stringResource(R.string.more_capitalized),
                )
            }
        }
    }
}
