/*
 * Supplies the info icon used by the more-information sheet item, and previews that sheet with a
 * no-op click action so it renders outside the app.
 */
package ui.actions

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import app.theme.StreamTheme
import pl.zalsavan.stream.R

/**
 * Tinted with the dark theme's surface color, like the other action icons here.
 */
val moreInfoContent: @Composable () -> Unit = {
    val painter = painterResource(R.drawable.ic_info)
    val contentDescription = stringResource(R.string.ic_more_information)
    Icon(
        painter = painter,
        contentDescription = contentDescription,
        tint = StreamTheme.darkMaterialTheme.current.surfaceColor()
    )
}

@Preview
@Composable
fun MoreInfoPreview() {
    MoreInfoSheet(EmptyMoreInfoAction)
}
