/*
 * Draws one list card for an Occurrence2 entry, built from three stacked sections: a thumbnail
 * with an overflow menu button and a logo overlaid, an info block with subtitle, title, a small
 * square image and description, and a details row with category and duration. Each image comes
 * from a URL template whose first {width} and {height} placeholders are filled in, remembered per
 * item and size so the string is rebuilt only when those keys change. A tap on the card reaches
 * onItemClicked and a tap on the menu button reaches onMenuClicked, each with the same item.
 */
package app.broadcast.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.domain.Occurrence2
import app.image.rememberImagePainter
import app.theme.StreamTheme
import app.theme.ShapeValues
import com.google.android.gms.internal.cast.e0_2
import kotlin.math.roundToInt
import pl.zalsavan.stream.R

/**
 * The width is a raw Int that goes unchanged to the thumbnail, as a pixel value in the image URL,
 * and to the info block, which scales it by screen density. bottomPadding is in dp and lets
 * callers change only the gap below the card.
 */
@Composable fun ContentItemCard(
    item: Occurrence2,
    width: Int,
    isAvailable: Boolean,
    bottomPadding: Float = 8f,
    onItemClicked: (Occurrence2) -> Unit,
    onMenuClicked: (Occurrence2) -> Unit
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = StreamTheme.dimensions.horizontalPadding,
                top = 24.dp,
                end = StreamTheme.dimensions.horizontalPadding,
                bottom = bottomPadding.dp
            )
            .alpha(if (isAvailable) 1f else 0.5f)
            .clickable {
                onItemClicked(item)
            },
        shape = ShapeValues.cornerShape,
        border = e0_2.a(),
        color = StreamTheme.colors.backgroundColor,
        elevation = 4.dp
    ) {
        Column(Modifier.fillMaxWidth()) {
            // The order here is the visual order, top to bottom. ContentItemInfo emits a Row and
            // then a description Text, so it needs this Column to stack them.
            ContentItemThumbnail(item, width, onMenuClicked)

            ContentItemInfo(item, width)

            ContentItemDetails(item)
        }
    }
}

@Composable fun ContentItemDetails(item: Occurrence2) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, top = 5.dp, end = 12.dp, bottom = 8.dp),
        verticalAlignment = Alignment.Bottom
    ) {
        // The weights 70 and 15 split the row 70/85 to the category and 15/85 to the duration,
        // with the duration right-aligned at the bottom edge.
        Row(Modifier.weight(70f)) {
            val categoryColor = StreamTheme.colors.textColor
            // Built again for each new item, using the text color read then. It stays empty when
            // there are no categories or the first one is skipped.
            val categoryText = remember(item) {
                buildAnnotatedString {
                    item.categories?.firstOrNull()?.let { category ->
                        // Categories of type "ODBIORCY" are not shown
                        if (category.categoryType != "ODBIORCY") {
                            withStyle(SpanStyle(color = categoryColor)) {
                                append(category.title)
                            }
                        }
                    }
                }
            }
            Text(text = categoryText, style = MaterialTheme.typography.h5)
        }
        Text(
            text = item.duration?.let { it.toString().plus(" ").plus(stringResource(R.string.duration_unit)) } ?: "",
            modifier = Modifier.weight(15f),
            textAlign = TextAlign.End,
            style = MaterialTheme.typography.h5
        )
    }
}

@Composable fun ContentItemThumbnail(
    item: Occurrence2,
    width: Int,
    onMenuClicked: (Occurrence2) -> Unit
) {
    // Fill the first size placeholders of the image URL template
    val imageModel = remember(item, width) {
        item.program?.image?.url
            ?.replaceFirst("{width}", width.toString())
            ?.replaceFirst("{height}", "-1")
    }
    // The theme's logo width is converted from dp to whole pixels for the current density. Keying
    // the remember below on this value rebuilds the logo URL when the density changes.
    val logoWidth = with(LocalDensity.current) { StreamTheme.dimensions.logoWidth.roundToPx() }
    val logoModel = remember(item, logoWidth) {
        item.program?.cycle?.imageLogo?.url
            ?.replaceFirst("{width}", logoWidth.toString())
            ?.replaceFirst("{height}", "-1")
    }
    Box(Modifier.fillMaxWidth()) {
        Image(
            painter = rememberImagePainter(data = imageModel),
            contentDescription = item.program?.image?.title ?: "",
            modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
            contentScale = ContentScale.Crop
        )
        // This button is added after the image, so it draws on top of it in the top-end corner.
        // Its click is separate from the card's own clickable.
        IconButton(onClick = { onMenuClicked(item) }, modifier = Modifier.align(Alignment.TopEnd)) {
            Icon(imageVector = Icons.Filled.MoreVert, contentDescription = null)
        }
        // The logo is drawn last, so it sits above the thumbnail in the bottom-start corner in a
        // fixed 96 by 54 dp box, scaled to fill its height.
        Image(
            painter = rememberImagePainter(data = logoModel),
            contentDescription = "",
            modifier = Modifier
                .padding(12.dp)
                .size(96.dp, 54.dp)
                .align(Alignment.BottomStart),
            contentScale = ContentScale.FillHeight
        )
    }
}

@Composable fun ContentItemInfo(item: Occurrence2, width: Int) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, top = 10.dp, end = 12.dp, bottom = 5.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val context = LocalContext.current
        val imageModel = remember(item, width, context) {
            val url = item.station?.imageSquare?.url
            // Square image width is 9% of the item width, converted to pixels
            val widthSquare = (width * 0.09f * context.resources.displayMetrics.density).roundToInt()
            url
                ?.replaceFirst("{width}", widthSquare.toString())
                ?.replaceFirst("{height}", "-1")
        }
        val title = remember(item) { item.title ?: "" }
        val subtitle = remember(item) { item.subtitle }
        // The weights 9 and 1 give the text column 90% of the row and the square image 10%.
        Column(Modifier.weight(9f)) {
            // The subtitle line is left out entirely when it is empty, and the title keeps its 7
            // dp top padding either way.
            if (subtitle.isNotEmpty()) {
                Text(
                    text = subtitle,
                    modifier = Modifier.wrapContentWidth(),
                    style = MaterialTheme.typography.subtitle1
                )
            }
            Text(
                text = title,
                modifier = Modifier.padding(top = 7.dp),
                style = MaterialTheme.typography.h2
            )
        }
        Box(Modifier.weight(1f).align(Alignment.Top)) {
            Image(
                painter = rememberImagePainter(data = imageModel),
                contentDescription = item.station?.imageSquare?.title ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(16f / 9f)
                    .align(Alignment.Center),
                contentScale = ContentScale.FillHeight
            )
        }
    }
    // This Text sits outside the Row, so it relies on the caller's Column to place it under the
    // title row. A null description shows as empty, and long text is cut to five lines with an
    // ellipsis.
    Text(
        text = item.description.orEmpty(),
        modifier = Modifier.fillMaxWidth().padding(start = 12.dp, end = 12.dp),
        maxLines = 5, overflow = TextOverflow.Ellipsis,
        style = MaterialTheme.typography.body1
    )
}
