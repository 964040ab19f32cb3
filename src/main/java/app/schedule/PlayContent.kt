package app.schedule

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.StreamTheme
import pl.zalsavan.stream.R

/**
 * The play icon of the programme sheet, tinted like the sheet's other icons.
 */
val playContent: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_player_play),
        contentDescription = stringResource(R.string.play),
        tint = StreamTheme.darkMaterialTheme.current.surfaceColor(),
    )
}
