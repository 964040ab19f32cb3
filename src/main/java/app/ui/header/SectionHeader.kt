package app.ui.header

import androidx.compose.runtime.Composable
import app.domain.ContentTag

/**
 * The header of a programme sheet: [footer] as the small label line, the title and subtitle, the
 * content tags, and [onCloseIconClicked] as the trailing icon, whose click runs
 * [onTitleIconClicked].
 */
@Composable
fun SectionHeader(
    title: String?,
    subtitle: String?,
    footer: String?,
    items: List<ContentTag>?,
    onTitleIconClicked: () -> Unit,
    onCloseIconClicked: @Composable () -> Unit,
) = ItemsSectionHeader(
    label = footer,
    title = title,
    subtitle = subtitle,
    tags = items,
    onIconClicked = onTitleIconClicked,
    icon = onCloseIconClicked,
)
