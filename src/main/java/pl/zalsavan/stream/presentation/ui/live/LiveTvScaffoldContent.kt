package pl.zalsavan.stream.presentation.ui.live

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import appbar.LogoTopAppBar
import appbar.NavIconClose

/** Renders the app bar with the logo and a navigation icon. */
@Composable
internal fun LiveTvScaffoldContent(
    onEvent: (LiveTvFragment.LiveTvAction) -> Unit
) {
    // The close icon's click lambda is remembered per onEvent, so the same instance is reused
    // until the callback itself changes.
    LogoTopAppBar(
        navigationIcon = {
            NavIconClose(onClick = remember(onEvent) {
                {
                    onEvent(LiveTvFragment.LiveTvAction.Close)
                }
            })
        }
    )
}
