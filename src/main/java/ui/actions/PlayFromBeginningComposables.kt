/*
 * Supplies the play-from-the-beginning icon used by that sheet item, and previews the sheet with a
 * no-op click action so it renders on its own.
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
 * Tinted with the dark theme's surface color, the same as the other action icons here.
 */
val playFromBeginningContent: @Composable () -> Unit = {
    val painter = painterResource(R.drawable.ic_play_from_the_beginning)
    val contentDescription = stringResource(R.string.ic_play_from_the_beginning)
    Icon(
        painter = painter,
        contentDescription = contentDescription,
        tint = StreamTheme.darkMaterialTheme.current.surfaceColor()
    )
}

@Preview
@Composable
fun PlayFromBeginningPreview() {
    PlayFromBeginningSheet(EmptyPlayFromBeginningAction)
}
