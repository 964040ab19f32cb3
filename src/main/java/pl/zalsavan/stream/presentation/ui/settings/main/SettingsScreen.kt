/*
 * Draws the settings screen in Compose: a Scaffold whose top bar back icon emits NavigateBack, and
 * a scrollable, centered list holding a Wi-Fi playback switch. The switch is controlled, since its
 * checked state comes only from the passed UserSettings and a toggle just emits WifiOnlyChanged,
 * so the caller must feed back updated settings for it to move.
 */
package pl.zalsavan.stream.presentation.ui.settings.main

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import appbar.NavIconBack
import appbar.TopBar
import pl.zalsavan.stream.R
import pl.zalsavan.stream.presentation.ui.settings.main.SettingsFragment.SettingsAction.NavigateBack
import pl.zalsavan.stream.presentation.ui.settings.main.SettingsFragment.SettingsAction.WifiOnlyChanged
import switches.SwitchItem
import theme.LocalDimensions
import app.settings.UserSettings

@Composable
fun SettingsScreen(
    userSettings: UserSettings,
    action: (SettingsFragment.SettingsAction) -> Unit
) {
    // The Scaffold's innerPadding is passed down so the list starts below the top bar instead of
    // under it.
    Scaffold(
        topBar = {
            TopBar(
                title = stringResource(R.string.settings),
                navIcon = { NavIconBack(onBack = { action(NavigateBack) }) }
            )
        },
        backgroundColor = colorResource(R.color.background),
        content = { innerPadding ->
            SettingsList(
                modifier = Modifier.padding(innerPadding),
                userSettings = userSettings,
                onAction = action
            )
        }
    )
}

@Composable
private fun SettingsList(
    modifier: Modifier = Modifier,
    userSettings: UserSettings,
    onAction: (SettingsFragment.SettingsAction) -> Unit,
) {
    // remember keeps the scroll position across recompositions; it starts at 0, the top.
    val scrollState = remember { ScrollState(0) }
    // keeps the list centered and width-limited on wide screens
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter
    ) {
        // Modifier order matters: caller padding first, then width capped at contentMaxWidth, then
        // 24dp side padding inside that cap, and scrolling last. For example, if contentMaxWidth
        // were 600dp on a 900dp wide screen, the column would be 600dp wide, centered by the Box,
        // leaving 552dp for items.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .widthIn(max = LocalDimensions.current.contentMaxWidth)
                .padding(horizontal = 24.dp, vertical = 0.dp)
                .verticalScroll(scrollState),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            SwitchItem(
                text = stringResource(R.string.settings_item_wifi),
                checked = userSettings.wifiOnlyPlayback,
                onCheckedChange = { onAction(WifiOnlyChanged(it)) }
            )

            // Thin line at 10% black opacity separating the switch from the space below.
            Divider(
                color = Color.Black.copy(alpha = 0.1f)
            )

            // bottom space after the last element
            Spacer(modifier = Modifier.height(96.dp))
        }
    }
}
