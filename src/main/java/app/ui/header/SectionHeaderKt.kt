/*
 * Renders a section header row that stacks an optional strip of tag icons, an optional label, a
 * one-line title and an optional subtitle in a weighted column, with a caller-supplied icon button
 * at the end. Colors and the minimum height are read from the LocalStreamColorScheme and
 * LocalStreamDimensions composition locals, so the composable needs providers for both above it.
 */
package app.ui.header

import app.domain.ContentTag
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.LocalStreamColorScheme
import app.theme.LocalStreamDimensions

@Composable
fun ItemsSectionHeader(
    label: String?,
    title: String?,
    subtitle: String?,
    tags: List<ContentTag>?,
    onIconClicked: () -> Unit,
    icon: @Composable () -> Unit
) {
    val colors = LocalStreamColorScheme.current
    val dimensions = LocalStreamDimensions.current
    // The minimum height equals the episode card height, so the row can grow for taller text but
    // never drops below it; padding is 18 dp at the start and only 4 dp at the end.
    Row(
        modifier = Modifier
            .background(colors.background, RectangleShape)
            .fillMaxWidth()
            .heightIn(min = dimensions.episodeCardHeight)
            .padding(start = 18.dp, top = 12.dp, end = 4.dp, bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1 gives the column all width left after the icon button is measured, so long
        // titles are ellipsized instead of pushing the button out.
        Column(modifier = Modifier.weight(1f)) {
            // A null list hides both the tag row and its 4 dp spacer, but an empty non-null list
            // still emits an empty row and the spacer.
            if (tags != null) {
                Row(horizontalArrangement = Arrangement.spacedBy(3.dp)) {
                    for (tag in tags) {
                        // Each tag's icon and description are resolved from resource ids and drawn
                        // at 16 dp, with the description used as accessibility text.
                        Image(
                            painter = painterResource(tag.icon),
                            contentDescription = stringResource(tag.description),
                            modifier = Modifier.size(16.dp),
                            contentScale = ContentScale.FillWidth
                        )
                    }
                }
                Spacer(Modifier.fillMaxWidth().height(4.dp))
            }
            // Null and empty labels are handled alike, skipping both the label and its spacer.
            if (!label.isNullOrEmpty()) {
                Text(text = label, style = MaterialTheme.typography.overline)
                Spacer(Modifier.fillMaxWidth().height(2.dp))
            }
            // The title is always drawn; null becomes an empty string, and text past one line ends
            // in an ellipsis.
            Text(
                text = title ?: "",
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.h2
            )
            // The spacer sits inside the check, so no gap is left under the title when there is no
            // subtitle.
            if (!subtitle.isNullOrEmpty()) {
                Spacer(Modifier.fillMaxWidth().height(2.dp))
                Text(
                    text = subtitle,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.subtitle1
                )
            }
        }
        // The button forwards clicks to onIconClicked, while its content comes entirely from the
        // caller's icon slot.
        IconButton(onClick = onIconClicked) {
            icon()
        }
    }
}
