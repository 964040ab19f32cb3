/*
 * Builds a clickable card from an Occurrence2. ItemCard takes the program image URL and the cycle
 * logo URL, fills their size placeholders with pixel widths from the light theme, and passes the
 * results to CardContent. CardContent draws a fixed-size Card with a cropped background image, the
 * CardGradient shading and a top-end more button, then overlays either the logo or the title.
 * Colors come from the dark theme, while sizes come from the light theme.
 */
package app.broadcast.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.domain.Occurrence2
import app.image.rememberImagePainter
import app.theme.CardShape
import app.theme.StreamTheme
import com.google.android.gms.internal.cast.e0_2

@Composable
fun ItemCard(
    item: Occurrence2,
    onShowMoreClick: () -> Unit,
    onCardClick: () -> Unit,
) {
    // This is null if the program, its image or the URL is missing, and CardContent then receives
    // an empty string.
    val source = item.program?.image?.url
    val density = LocalDensity.current
    val resolution = StreamTheme.lightMaterialTheme

    // The dp width is rounded to whole pixels, so 160.dp at density 2.0 gives 320 and the URL then
    // contains "320" where "{width}" was.
    val widthInPixels = with(density) { resolution.imageWidth.roundToPx() }

    // Only the first placeholder of each kind is filled in; the height is left to the server.
    val imageUrl = remember(source) {
        source
            ?.replaceFirst("{width}", "$widthInPixels")
            ?.replaceFirst("{height}", "-1")
    }

    // Taken from the program's cycle; null anywhere in the chain leaves logo null.
    val meme = item.program?.cycle?.imageLogo?.url

    val logoWidthInPixels = with(density) { resolution.logoWidth.roundToPx() }

    // Uses the same placeholder filling as imageUrl, but with the logo width, and is cached per
    // logo URL.
    val logo = remember(meme) {
        meme
            ?.replaceFirst("{width}", "$logoWidthInPixels")
            ?.replaceFirst("{height}", "-1")
    }

    // A missing description becomes an empty title; logo is passed as is, so null still selects
    // the title branch.
    CardContent(
        imageUrl = imageUrl ?: "",
        logo = logo,
        title = item.description ?: "",
        onShowMoreClick = onShowMoreClick,
        onCardClick = onCardClick
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CardContent(
    imageUrl: String?,
    logo: String?,
    title: String,
    onShowMoreClick: () -> Unit,
    onCardClick: () -> Unit
) {
    // Background and content colors use the dark theme, but the card and logo sizes below use the
    // light theme.
    val theme = StreamTheme.darkMaterialTheme
    val backgroundColor = theme.outlineColor

    // The whole card calls onCardClick, separately from the more button.
    Card(
        onClick = onCardClick,
        modifier = Modifier
            .width(StreamTheme.lightMaterialTheme.imageWidth)
            .height(StreamTheme.lightMaterialTheme.imageHeight),
        enabled = true,
        shape = CardShape,
        backgroundColor = backgroundColor,
        contentColor = contentColorFor(backgroundColor),
        border = e0_2.a(),
        elevation = 4.dp,
        interactionSource = remember { MutableInteractionSource() }
    ) {
        val painter = rememberImagePainter(imageUrl)
        // Children are drawn in order, so the gradient covers the image and the more button sits
        // above both.
        Box(modifier = Modifier.fillMaxSize()) {
            Image(
                painter = painter,
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            CardGradient(color = backgroundColor)
            IconButton(
                onClick = onShowMoreClick,
                modifier = Modifier.align(Alignment.TopEnd)
            ) {
                Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
            }
        }

        // This is a second layer over the image box, padded 12 dp sideways and 10 dp vertically.
        Box(
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 10.dp)
                .fillMaxSize()
        ) {
            // Without a logo the title is shown instead.
            if (logo.isNullOrEmpty()) {
                // The title is one line anchored bottom-left and ends in an ellipsis if it is too
                // long.
                Text(
                    text = title,
                    modifier = Modifier.align(Alignment.BottomStart),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.h3
                )
            } else {
                val logoPainter = rememberImagePainter(logo)
                // requiredSize keeps logoWidth by logoHeight even when the padded space is
                // smaller, and FillHeight scales the image to that height.
                Image(
                    painter = logoPainter,
                    contentDescription = "",
                    modifier = Modifier
                        .requiredSize(
                            StreamTheme.lightMaterialTheme.logoWidth,
                            StreamTheme.lightMaterialTheme.logoHeight
                        )
                        .align(Alignment.Center),
                    contentScale = ContentScale.FillHeight
                )
            }
        }
    }
}

@Composable
fun CardGradient(color: Color) {
    val gradient = remember(color) {
        // The top 70% is fully transparent, then alpha rises to 0.2 at 80% and 0.3 at the bottom,
        // shading only the lower part.
        Brush.verticalGradient(
            colorStops = arrayOf(
                0.0f to color.copy(alpha = 0.0f),
                0.7f to color.copy(alpha = 0.0f),
                0.8f to color.copy(alpha = 0.2f),
                1.0f to color.copy(alpha = 0.3f)
            )
        )
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(gradient)
    )
}
