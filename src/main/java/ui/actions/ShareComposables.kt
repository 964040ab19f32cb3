/*
 * Supplies the share icon used by the share sheet item, and previews that sheet with a no-op click
 * action so it renders without app state.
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
 * Tinted with the dark theme's surface color, like the other action icons.
 */
val shareContent: @Composable () -> Unit = {
    val painter = painterResource(R.drawable.ic_share)
    val contentDescription = stringResource(R.string.ic_share)
    Icon(
        painter = painter,
        contentDescription = contentDescription,
        tint = StreamTheme.darkMaterialTheme.current.surfaceColor()

    )
}

@Preview
@Composable
fun SharePreview() {
    ShareSheet(EmptyShareAction)
}
