/*
 * Renders one occurrence as a clickable list row: a 16:9 thumbnail, a one-line title and subtitle,
 * a description shown only on non-compact widths, and a trailing more button.
 * OccurrenceDetailContent fills the program image URL template with the theme's image width in
 * pixels, turns it into a painter with an empty-state drawable as fallback, and passes the
 * occurrence back through both click lambdas. OccurrenceCard keeps no state of its own; it lays
 * out its inputs and forwards taps.
 */
package pl

import app.domain.Occurrence
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.image.rememberImagePainter
import pl.zalsavan.stream.R
import app.window.WindowInfo
import app.window.rememberScreenSize
import app.theme.LocalDimensions
import app.theme.StreamTheme
import app.broadcast.ui.imageWidth

@Composable
fun DescriptionText(description: String?) {
    val screenSize = rememberScreenSize()
    // When the width class is Compact, neither the spacer nor the description is emitted, so
    // compact rows hold only the title and subtitle.
    if (screenSize.screenWidthInfo !is WindowInfo.SizeInfo.Compact) {
        Spacer(modifier = Modifier.height(8.dp))
        // A null description shows as empty text, which is cut to two lines with an ellipsis and
        // kept 55.dp clear of the end edge.
        Text(
            text = description ?: "",
            modifier = Modifier.padding(end = 55.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.subtitle2,
        )
    }
}

@Composable
fun OccurrenceCard(
    painterImage: Painter,
    title: String?,
    subtitle: String?,
    description: String?,
    onClick: () -> Unit,
    onMoreClick: () -> Unit,

    ) {
    // The whole row takes taps for onClick, while the nested IconButton handles its own taps and
    // calls onMoreClick instead.
    Box(
        modifier = Modifier
            .clickable(onClick = onClick)
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 8.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Height follows from the theme width through the 16:9 ratio; for example, a 160.dp
            // width gives a 90.dp tall box.
            Box(
                modifier = Modifier
                    .width(LocalDimensions.current.imageWidth)
                    .aspectRatio(16f / 9f)
            ) {
                Image(
                    painter = painterImage,
                    contentDescription = stringResource(R.string.ic_cu_season),
                    modifier = Modifier
                        .fillMaxSize()
                        .background(StreamTheme.colors.secondaryColor),
                    contentScale = ContentScale.Crop
                )
            }

            // The weight takes whatever width is left between the thumbnail and the icon button,
            // so long titles end in an ellipsis instead of pushing the button off the row.
            Column(
                modifier = Modifier
                    .weight(1f, true)
                    .padding(start = 16.dp)
            ) {
                Text(
                    title ?: "",
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.h2
                )
                Text(
                    subtitle ?: "",
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.subtitle1
                )
                DescriptionText(description)
            }
            IconButton(
                onClick = onMoreClick
            ) {
                Icon(painterResource(R.drawable.ic_more), contentDescription = null)
            }
        }
    }
}

@Composable
fun OccurrenceDetailContent(
    occurrenceDetail: Occurrence,
    onVideoRowClick: (Occurrence) -> Unit,
    onMoreVideoRowClick: (Occurrence) -> Unit,
) {
    // The image width is turned from dp into whole pixels at the current density; for example,
    // 160.dp at density 2.0 gives 320.
    val imageWidth = with(LocalDensity.current) { LocalDimensions.current.imageWidth.roundToPx() }
    // Fills the image URL template: width in pixels, height left as -1
    val url: String? = remember(occurrenceDetail, imageWidth) {
        // If the program, its image or its URL is null, url stays null and the painter falls back
        // to the empty-state drawable.
        occurrenceDetail.program?.image?.url
            ?.let(::StringBuilder)
            ?.let {
                // Only the first placeholder is replaced, and end is computed even when the search
                // fails, so the start != -1 check guards the replace.
                val start = it.indexOf("{width}")
                val end = start + "{width}".length
                if (start != -1) {
                    it.replace(start, end, "$imageWidth")
                }

                // The height search runs on the already edited builder, so its indices fit the new
                // text; with width 320, "a?w={width}&h={height}" becomes "a?w=320&h=-1".
                val startH = it.indexOf("{height}")
                val endH = startH + "{height}".length
                if (startH != -1) {
                    it.replace(startH, endH, "${-1}")
                }
                it.toString()
            }

    }
    // Both callbacks receive the same occurrence this content was built from.
    OccurrenceCard(
        painterImage = rememberImagePainter(
            url,
            R.drawable.ic_detail_empty_state
        ),
        title = occurrenceDetail.title,
        subtitle = occurrenceDetail.subtitle,
        description = occurrenceDetail.description,
        onClick = {
            onVideoRowClick(occurrenceDetail)
        },
        onMoreClick = {
            onMoreVideoRowClick(occurrenceDetail)
        })
}
