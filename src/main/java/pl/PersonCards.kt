/*
 * Draws a one-row card for a person with a circular avatar, two text lines and a more-options
 * button. CreatorCard lays out ready values. PeopleSection turns a People2 into those values: it
 * picks an empty-state drawable and a description by PeopleDisplayType, fills the size
 * placeholders in the image url and loads that url into a painter. Taps on the row reach onClick,
 * and taps on the icon reach onMoreClick.
 */
package pl

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.domain.People2
import app.image.rememberImagePainter
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import app.theme.StreamTheme
import tabs.PeopleDisplayType
import pl.zalsavan.stream.R

/**
 * A null title or subtitle renders as empty text, and imageDescription is the avatar's content
 * description.
 */
@Composable
fun CreatorCard(
    painterImage: Painter,
    title: String?,
    subtitle: String?,
    imageDescription: String,
    onClick: () -> Unit,
    onMoreClick: () -> Unit,
) {

    // The clickable sits on the outer Box, so the whole row reacts to taps. The IconButton handles
    // its own taps, so those reach onMoreClick.
    Box(
        modifier =
        Modifier
            .clickable {
                onClick()
            },
    ) {
        Row(modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 8.dp, bottom = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // A fixed container sized from the theme centres the avatar, which is cropped to a
            // circle, so rows line up even when images differ in aspect ratio.
            Box(modifier = Modifier.width(StreamTheme.dimens.avatarContainerWidth).height(StreamTheme.dimens.avatarContainerHeight)) {
                Image(
                    painter = painterImage,
                    contentDescription = imageDescription,
                    modifier = Modifier.size(StreamTheme.dimens.avatarSize).clip(CircleShape).align(Alignment.Center),
                    contentScale = ContentScale.Crop,
                )
            }

            // weight(1f) gives the text column the width left over after the avatar and the icon.
            // This keeps the icon at the end of the row and lets long text end in an ellipsis.
            Column(modifier = Modifier.weight(1f).padding(horizontal = 8.dp)) {
                Text(title ?: "", overflow = TextOverflow.Ellipsis, maxLines = 1, style = MaterialTheme.typography.h2)
                Text(subtitle ?: "", overflow = TextOverflow.Ellipsis, maxLines = 1, style = MaterialTheme.typography.subtitle1)
            }
            IconButton(
                onClick = {
                    onMoreClick()
                },
                modifier = Modifier,
            ) {
                Icon(Icons.Filled.MoreVert, stringResource(R.string.ic_cu_more), tint = StreamTheme.colors.iconColor)
            }
        }
    }
}

@Composable
fun PeopleSection(people: People2, displayType: PeopleDisplayType, onClick: () -> Unit, onMoreClick: () -> Unit) {
    // This remember is keyed on displayType, so it is chosen again when displayType changes.
    val emptyStateIcon =
        remember(displayType) {
            // There is no else branch, so this compiles only while every PeopleDisplayType value
            // is covered.
            when (displayType) {
                PeopleDisplayType.LIST_CAST -> R.drawable.ic_staff_empty_state
                PeopleDisplayType.LIST_CREATOR -> R.drawable.ic_creator_empty_state
            }
        }

    val emptyStateDescription =
        remember(displayType) {
            when (displayType) {
                PeopleDisplayType.LIST_CAST -> R.string.ic_staff
                PeopleDisplayType.LIST_CREATOR -> R.string.ic_creator
            }
        }

    // This is the avatar width in pixels for the current density, rounded. For example, 48.dp at
    // density 2.0 gives 96.
    val p = with(LocalDensity.current) { StreamTheme.dimens.avatarImageWidth.roundToPx() }
    // Only the first "{width}" and "{height}" are replaced. The result is null when image or url
    // is null, and it is computed again when the url or the width changes.
    val imageUrl = remember(people.image?.url, p) { people.image?.url?.replaceFirst("{width}", p.toString())?.replaceFirst("{height}", "-1") }
    // For a url like img/{width}/{height}.jpg and a p of 96, imageUrl becomes img/96/-1.jpg. That
    // url and the role's drawable id are passed to rememberImagePainter.
    val painter = rememberImagePainter(imageUrl, emptyStateIcon)

    // The arguments are positional: name becomes the title and description becomes the subtitle.
    CreatorCard(
        painter,
        people.name,
        people.description,
        stringResource(emptyStateDescription),
        onClick,
        onMoreClick,
    )
}
