package app.schedule

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.StreamTheme
import pl.zalsavan.stream.R

/**
 * The play icon of the programme sheet (the live one for a programme on air), tinted like the
 * sheet's other icons.
 */
@Composable
fun PlayIcon(isLive: Boolean) {
    Icon(
        painter = painterResource(if (isLive) R.drawable.ic_play_live else R.drawable.ic_player_play),
        contentDescription = stringResource(if (isLive) R.string.ic_live else R.string.play),
        tint = StreamTheme.darkMaterialTheme.current.surfaceColor(),
    )
}
