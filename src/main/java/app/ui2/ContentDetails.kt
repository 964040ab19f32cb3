/*
 * Builds the header block of a content detail screen: a cropped banner image that fades into a
 * theme color, with a bottom-aligned column of title, tags, subtitle text and a row of three
 * actions drawn over it. DetailContent and DetailContentWithDescription both pass their content to
 * DetailContainer, which stacks EmptyStateBanner under a Column that hosts that content. The two
 * screens differ in the background color, the banner alpha, the first action (info or share) and
 * whether a clickable "more" block appears. Both place their actions through TripleSlotRow, where
 * the wide middle slot holds a play button when isPlayable is true and an outlined labeled button
 * wired to the remind callback otherwise. The header's size comes from responsiveModifier, which
 * reads the screen size class and orientation on each composition.
 */
package app.ui2

import android.content.res.Configuration
import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.domain.ContentTag
import app.image.rememberImagePainter
import app.theme.ActionButtonShape
import app.theme.PlayButtonColor
import app.theme.StreamTheme
import app.window.WindowInfo
import app.window.rememberScreenSize
import pl.zalsavan.stream.R

/**
 * Draws the banner by passing text and a placeholder drawable to rememberImagePainter, cropped to
 * fill the parent. Alpha is applied through graphicsLayer, so an alpha of 0 hides the image while
 * it still takes its full space in the layout.
 */
@Composable
fun EmptyStateBanner(color: Color, text: String?, alpha: Float) {
    Image(
        painter = rememberImagePainter(
            text,
            placeholder = R.drawable.ic_detail_empty_state_big,
        ),
        contentDescription = null,
        modifier = Modifier
            .fillMaxSize()
            .clipToBounds()
            .graphicsLayer { this.alpha = alpha },
        contentScale = ContentScale.Crop
    )
    // Fades the image into the background color towards the bottom
    val gradient = remember(Color(color.value)) {
        // The gradient is transparent at the top, reaches the full color at 80% of the height and
        // stays solid to the bottom, so the lowest fifth is opaque behind the text. The remember
        // key equals color, so the brush is rebuilt only when the color changes.
        Brush.verticalGradient(
            0f to color.copy(alpha = 0f),
            0.8f to color,
            1f to color
        )
    }
    // Declared after the Image so the gradient is drawn on top of it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(gradient)
    )
}

/**
 * The caller's modifier sets the header size, and the banner fills that whole Box. Content sits in
 * a Column pinned to the bottom center with 16dp side padding and 24dp bottom padding, so extra
 * rows grow upward over the banner. The default alpha of 0 leaves the image invisible unless a
 * caller passes a value.
 */
@Composable
fun DetailContainer(
    color: Color,
    text: String?,
    alpha: Float = 0f,
    content: @Composable ColumnScope.() -> Unit,
    modifier: Modifier
) {
    Box(
        modifier = modifier
    ) {
        EmptyStateBanner(
            color = color,
            text = text,
            alpha = alpha
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            content()
        }
    }
}


/**
 * Each optional row is emitted together with its 8dp spacer, so a skipped row leaves no gap. For
 * example, a null tagsText with an empty contentTags list drops the tags row and its spacer. The
 * title row and its spacer are always shown. When the item is not playable, description becomes
 * the remind button's label, with no icon.
 */
@Composable
fun DetailContent(
    text: String?,
    iconUrl: String?,
    title: String?,
    tagsText: String?,
    subtitle: String?,
    isFavorite: Boolean,
    isPlayable: Boolean,
    description: String?,
    onInfoClick: () -> Unit,
    onPlayClick: () -> Unit,
    onFavoriteClick: () -> Unit,
    onRemindClick: () -> Unit,
    contentTags: List<ContentTag>,
) {
    val colors = StreamTheme.darkMaterialTheme.current
    // Passes alpha 1f, so the banner image is fully visible on this screen.
    DetailContainer(
        color = colors.primaryColor,
        text = text,
        alpha = 1f,
        content = {
            TitleLabel(iconUrl, title)
            Spacer(Modifier.height(8.dp))
            if (!tagsText.isNullOrEmpty() || contentTags.isNotEmpty()) {
                ContentTags(tagsText, contentTags)
                Spacer(Modifier.height(8.dp))
            }
            if (!subtitle.isNullOrEmpty()) {
                SubtitleText(subtitle)
                Spacer(Modifier.height(8.dp))
            }
            TripleSlotRow(
                first = { InfoIconButton(onInfoClick) },
                second = { FavoriteButton(isFavorite, onFavoriteClick) },
                third = {
                    if (isPlayable) {
                        PlayIconButton(onPlayClick, Modifier.fillMaxSize())
                    } else {
                        LabeledButton(description, onRemindClick, Modifier.fillMaxSize(), null)
                    }
                }
            )
        },
        modifier = responsiveModifier()
    )
}

/**
 * subtitle goes to the clickable three-line ShowMoreRow, and description goes to the one-line
 * SubtitleText below it. The remind button uses shortDescription and iconRes instead of
 * description. The banner alpha comes from the caller and defaults to 0, which leaves only the
 * gradient color visible.
 */
@Composable
fun DetailContentWithDescription(
    alpha: Float = 0f,
    text: String?,
    iconUrl: String?,
    title: String?,
    tagsText: String?,
    subtitle: String?,
    description: String?,
    isFavorite: Boolean,
    isPlayable: Boolean,
    shortDescription: String?,
    onDescriptionShowMore: () -> Unit,
    onShareClick: () -> Unit,
    onPlayClick: () -> Unit,
    onFavoriteClick: () -> Unit,
    onRemindClick: () -> Unit,
    @DrawableRes iconRes: Int?,
    contentTags: List<ContentTag>,
) {
    val colors = StreamTheme.darkMaterialTheme.current
    DetailContainer(
        color = colors.secondaryColor,
        text = text,
        alpha = alpha,
        content = {
            TitleLabel(iconUrl, title)
            Spacer(Modifier.height(8.dp))
            if (!tagsText.isNullOrEmpty() || contentTags.isNotEmpty()) {
                ContentTags(tagsText, contentTags)
                Spacer(Modifier.height(8.dp))
            }
            if (!subtitle.isNullOrEmpty()) {
                ShowMoreRow(
                    subtitle,
                    onDescriptionShowMore
                )
                Spacer(Modifier.height(8.dp))
            }
            if (!description.isNullOrEmpty()) {
                SubtitleText(description)
                Spacer(Modifier.height(8.dp))
            }
            TripleSlotRow(
                first = { ShareIconButton(onShareClick) },
                second = { FavoriteButton(isFavorite, onFavoriteClick) },
                third = {
                    if (isPlayable) {
                        PlayIconButton(onPlayClick, Modifier.fillMaxSize())
                    } else {
                        LabeledButton(
                            shortDescription,
                            onRemindClick,
                            Modifier.fillMaxSize(),
                            iconRes
                        )
                    }
                }
            )
        },
        modifier = responsiveModifier()
    )
}

/**
 * Zero content padding lets the icon center within the whole slot, which the callers fill with
 * fillMaxSize.
 */
@Composable
fun PlayIconButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = ActionButtonShape,
        colors = ButtonDefaults.buttonColors(backgroundColor = PlayButtonColor),
        contentPadding = PaddingValues(0.dp),
        content = {
            Icon(
                imageVector = Icons.Filled.PlayArrow,
                contentDescription = null
            )
        }
    )
}

// Lays out the slots as: first | third (fills the remaining width) | second
@Composable
fun TripleSlotRow(
    first: @Composable (() -> Unit),
    second: @Composable (() -> Unit),
    third: @Composable (() -> Unit)
) {
    // The row is 32dp tall and at most 450dp wide. Both side slots are 32dp squares, and the
    // middle slot takes the remaining width through its weight. At the full 450dp, the middle slot
    // is 450 − 2×32 − 2×16 = 354dp wide. On a narrower parent, only the middle slot shrinks.
    Row(
        modifier = Modifier
            .widthIn(max = 450.dp)
            .height(32.dp),
        content = {
            Box(Modifier.size(32.dp)) {
                first()
            }
            Spacer(Modifier.width(16.dp))
            Box(
                Modifier
                    .fillMaxHeight()
                    .weight(1f)
            ) {
                third()
            }
            Spacer(Modifier.width(16.dp))
            Box(Modifier.size(32.dp)) {
                second()
            }
        }
    )
}

/**
 * The text and the icon row share one Box: the text is centered with 24dp horizontal padding and
 * the icons are aligned to the end, so the two layers overlap rather than sit side by side. A null
 * text renders as an empty line. Each tag supplies resource ids for a 16dp icon and its
 * accessibility description, with 3dp between icons.
 */
@Composable
fun ContentTags(text: String?, tags: List<ContentTag>) {
    Box(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = text ?: "",
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 24.dp),
            maxLines = 1,
            style = MaterialTheme.typography.h5
        )
        Row(
            modifier = Modifier.align(Alignment.CenterEnd),
            horizontalArrangement = Arrangement.spacedBy(3.dp)
        ) {
            for (tag in tags)
                Image(
                    painter = painterResource(tag.icon),
                    contentDescription = stringResource(tag.description),
                    modifier = Modifier.size(16.dp),
                    contentScale = ContentScale.FillHeight
                )
        }
    }
}

/**
 * A non-empty iconUrl shows the image in place of the title text at the theme's actor image width.
 * Otherwise the title is shown as centered text, and a null title gives an empty string.
 */
@Composable
fun TitleLabel(iconUrl: String?, title: String?) {
    if (iconUrl.isNullOrEmpty()) {
        Text(
            text = title ?: "",
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h1
        )
    } else {
        Image(
            painter = rememberImagePainter(iconUrl),
            contentDescription = null,
            modifier = Modifier.width(StreamTheme.dimensions.actorImageWidth)
        )
    }

}

/**
 * The whole column is the click target, so tapping either the text or the "more" label calls
 * onClick. The text is cut to three lines with an ellipsis.
 */
@Composable
fun ShowMoreRow(
    text: String,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier.clickable(onClick = onClick),
        horizontalAlignment = Alignment.Start,
        content = {
            Text(
                text = text,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = MaterialTheme.typography.body1
            )
            Spacer(Modifier.height(4.dp))
            Text(
                text = stringResource(R.string.more_capitalized),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.button
            )
        })
}

/**
 * Limited to a single line with an ellipsis, so longer text is cut off rather than wrapped. A null
 * text renders as empty.
 */
@Composable
fun SubtitleText(text: String?) {
    Text(
        text = text ?: "",
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.overline
    )
}

/**
 * enabled means the item is currently a favorite, and it selects the "remove" icon and label. Both
 * resource ids are remembered and keyed on enabled, so they switch together when the state flips.
 */
@Composable
fun FavoriteButton(
    enabled: Boolean,
    onClick: (() -> Unit)
) {
    val iconRes = remember(enabled) {
        if (enabled) R.drawable.ic_remove_favourite else R.drawable.ic_add_favourite_big
    }
    val labelRes = remember(enabled) {
        if (enabled) R.string.ic_remove_from_favorite else R.string.ic_add_to_favorites
    }
    IconButton(
        onClick = onClick,
        modifier = Modifier.fillMaxSize(),
        content = {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = stringResource(labelRes)
            )
        }
    )
}

/**
 * Fills its 32dp slot in TripleSlotRow and has no content description.
 */
@Composable
fun InfoIconButton(onClick: () -> Unit) {
    IconButton(
        onClick = onClick,
        modifier = Modifier.fillMaxSize(),
        content = {
            Icon(
                imageVector = Icons.Filled.Info,
                contentDescription = null
            )
        }
    )
}

/**
 * Same slot sizing as InfoIconButton, with the share icon and no content description.
 */
@Composable
fun ShareIconButton(onClick: () -> Unit) {
    IconButton(
        onClick = onClick,
        modifier = Modifier.fillMaxSize(),
        content = {
            Icon(
                imageVector = Icons.Filled.Share,
                contentDescription = null
            )
        }
    )
}

/**
 * Draws an outlined button with a transparent background and a 1dp border in the theme's outline
 * color. An icon appears before the label only when iconRes is non-null. A null label shows as
 * empty text.
 */
@Composable
fun LabeledButton(
    label: String?,
    onClick: () -> Unit,
    modifier: Modifier,
    @DrawableRes iconRes: Int?
) {
    val colors = StreamTheme.darkMaterialTheme.current
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        shape = ActionButtonShape,
        border = BorderStroke(1.dp, colors.outlineColor),
        colors = ButtonDefaults.outlinedButtonColors(backgroundColor = Color.Transparent),
        contentPadding = PaddingValues(0.dp),
        content = {
            if (iconRes != null) {
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = null
                )
            }
            Text(
                label.orEmpty()
            )
        }
    )
}

// Wide screens in landscape get a fixed header size, otherwise the header keeps its aspect ratio
@Composable
private fun responsiveModifier(): Modifier {
    val windowInfo = rememberScreenSize()
    val configuration = LocalConfiguration.current
    // The flag is true for every width class except Compact, despite its name.
    val screenHeight = when (windowInfo.screenWidthInfo) {
        is WindowInfo.SizeInfo.Compact -> false
        else -> true
    }
    val screenWidthDp = configuration.screenWidthDp.toFloat()
    // Takes 75% of the screen height. For example, a screenHeightDp of 800 gives a 600dp header,
    // and the width is the full screen width in dp.
    val screenHeightDp = (configuration.screenHeightDp * 0.75).toFloat()
    val selectedModifier =
        if (screenHeight && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Modifier
                .height(screenHeightDp.dp)
                .width(screenWidthDp.dp)
        } else Modifier
            .fillMaxWidth()
            .aspectRatio(StreamTheme.dimensions.screenRatio)
    return selectedModifier
}
