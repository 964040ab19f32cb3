/*
 * Turns an Occurrence2 into display values and draws them as a clickable media card. MediaItemCard
 * builds the artwork and logo URLs from templates, sized in pixels from theme dimensions and the
 * current density. It also works out an availability text and passes plain values and item-bound
 * callbacks to MediaCard. MediaCard draws a 16:9 card with a cropped image, a menu button at the
 * top right and a logo at the bottom left, followed by single-line availability, title and
 * subtitle texts.
 */
package app.broadcast.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.domain.BroadcastState
import app.domain.Occurrence2
import app.image.rememberImagePainter
import app.theme.StreamShapes
import app.theme.StreamTheme
import app.window.DateFormats
import com.google.android.gms.internal.cast.e0_2

@Composable
fun MediaItemCard(
    item: Occurrence2,
    onItemClicked: (Occurrence2) -> Unit,
    onShowMore: (Occurrence2) -> Unit,
) {
    val cycle = item.ageRating
    // Converts the theme width from dp to whole pixels at the current density; for example, 160dp
    // at density 2.0 gives 320, the number written into the URL.
    val imageWidth = with(LocalDensity.current) {
        StreamTheme.dimensions.mediaCardImageWidth.roundToPx()
    }
    // Fill the size placeholders of the URL template; the height is left open
    val imageUrl = remember(cycle?.image?.url) {
        cycle?.image?.url?.let {
            it
                .replaceFirst("{width}", imageWidth.toString())
                .replaceFirst("{height}", "-1")
        }
    }
    val logoWidth = with(LocalDensity.current) {
        StreamTheme.dimensions.mediaCardLogoWidth.roundToPx()
    }
    // Built the same way as the artwork URL, but with the logo width; a missing logo leaves
    // logoUrl null.
    val logoUrl = remember(cycle?.cycle?.imageLogo?.url) {
        cycle?.cycle?.imageLogo?.url?.let {
            it
                .replaceFirst("{width}", logoWidth.toString())
                .replaceFirst("{height}", "-1")
        }
    }

    // Keyed only on dateStart, so item.state is read once per start date and is not checked
    // again while dateStart stays the same. Only FUTURE items get an availability text.
    val availability = remember(item.dateStart) {
        val state = item.state
        when (state) {
            BroadcastState.FUTURE -> DateFormats.formatAvailability(item.dateStart)
            else -> null
        }
    }

    // A null image URL or title becomes an empty string because MediaCard takes them non-null,
    // while logoUrl and availability stay nullable. The lambdas capture item, so each callback
    // hands back the occurrence that was drawn.
    MediaCard(
        imageUrl = imageUrl ?: "",
        logoUrl = logoUrl,
        availability = availability,
        title = item.title ?: "",
        subTitle = item.subtitle,
        onItemClick = { onItemClicked(item) },
        onShowMoreClick = { onShowMore(item) },
    )
}

@Composable
fun MediaCard(
    imageUrl: String,
    logoUrl: String?,
    availability: String?,
    title: String,
    subTitle: String,
    onItemClick: () -> Unit,
    onShowMoreClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = remember(onItemClick) { { onItemClick() } }),
    ) {
        // With full width, aspectRatio sets the height to width × 9 / 16; a card 320dp wide is
        // 180dp tall.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16.0f / 9.0f),
            shape = StreamShapes.card,
            backgroundColor = StreamTheme.colors.cardBackground,
            border = e0_2.a(currentComposer),
            elevation = 4.dp,
        ) {
            // Box draws its children in order, so the cover image sits underneath the menu button
            // and the logo.
            Box(modifier = Modifier.fillMaxSize()) {
                // Crop scales the image to cover the whole card and cuts off whatever overflows.
                Image(
                    painter = rememberImagePainter(imageUrl),
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )

                // The button's own click handler receives taps on it, so pressing it runs
                // onShowMoreClick instead of the column's onItemClick.
                IconButton(
                    onClick = onShowMoreClick,
                    modifier = Modifier.align(Alignment.TopEnd),
                ) {
                    Icon(
                        imageVector = Icons.Filled.MoreVert,
                        contentDescription = "Show More",
                    )
                }

                // Fit keeps the logo's proportions inside a 96×54 dp box, also 16:9, inset 12dp
                // from the bottom-left corner.
                Image(
                    painter = rememberImagePainter(logoUrl),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(12.dp)
                        .size(96.dp, 54.dp)
                        .align(Alignment.BottomStart),
                    contentScale = ContentScale.Fit,
                )
            }
        }

        // Separates the card from the text block below it.
        Spacer(modifier = Modifier.height(8.dp))
        // Both null and empty skip the line entirely, so the title moves up. Inside the block,
        // availability is smart-cast to a non-null String.
        if (!availability.isNullOrEmpty()) {
            Text(
                text = availability,
                modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                color = StreamTheme.colors.textPrimary.copy(alpha = 0.7f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.overline,
            )
        }
        // Title
        Text(
            text = title,
            modifier = Modifier.padding(start = 8.dp, end = 8.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.h2,
        )

        // Description
        Text(
            text = subTitle,
            modifier = Modifier.padding(start = 8.dp, end = 8.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.subtitle1,
        )

        // Adds 8dp below the subtitle so stacked cards do not touch.
        Spacer(modifier = Modifier.height(8.dp))
    }
}
