/*
 * Defines the live icon as a composable lambda and gives two previews of the live toggle button
 * built by ProgramMapper, one on and one off.
 */
package ui.actions

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import app.theme.StreamTheme
import pl.zalsavan.stream.R
import program.ProgramMapper

/**
 * Kept as a composable lambda value so it can be passed straight into an icon slot.
 */
val liveContent: @Composable () -> Unit = {
    val painter = painterResource(R.drawable.ic_play_live)
    val contentDescription = stringResource(R.string.ic_live)
    Icon(
        painter = painter,
        contentDescription = contentDescription,
        tint = StreamTheme.darkMaterialTheme.current.surfaceColor()
    )
}

@Preview
@Composable
fun LiveTogglePreviewOn() {
    // The two previews differ only in the Boolean state and in which no-op action object they
    // pass.
    ProgramMapper.liveToggleButton(EmptyLiveAction, true)
}

@Preview
@Composable
fun LiveTogglePreviewOff() {
    ProgramMapper.liveToggleButton(EmptyLiveToggleAction, false)
}
