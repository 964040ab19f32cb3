/*
 * Holds the play icon as one shared composable lambda, drawing the play drawable with its
 * description, tinted with the dark theme's surface color.
 */
package app.ui.dialog

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.StreamTheme
import pl.zalsavan.stream.R

object PlayerSingletons {
    val playIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_player_play),
            stringResource(R.string.play),
            tint = StreamTheme.darkMaterialTheme.current.surfaceColor()
        )
    }
}
