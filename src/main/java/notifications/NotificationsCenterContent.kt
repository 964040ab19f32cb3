/*
 * Exposes the notifications screen as one composable lambda, content, which draws a themed
 * scaffold. Its back icon navigates up through the NavController found from the hosting view, and
 * its body centres one fixed string.
 */
package notifications

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.findNavController
import appbar.NavIconBack
import appbar.TopBar
import app.theme.StreamTheme
import pl.zalsavan.stream.R

/**
 * The notifications centre's body, in the app theme: its title bar with a way back, and the
 * messages; the app keeps no received messages, so the list stays empty.
 */
object NotificationsCenterContent {
    /**
     * The view is read here, during composition, because the back callback runs later outside
     * composition and still needs a view to find the NavController.
     */
    val content: @Composable () -> Unit = {
        val view = LocalView.current
        StreamTheme.StreamThemeContent {
            // The Scaffold's innerPadding is applied to the Box below, so the centred text stays
            // clear of the top bar.
            Scaffold(
                topBar = {
                    TopBar(
                        title = stringResource(R.string.notifications_title),
                        navIcon = { NavIconBack(onBack = { view.findNavController().navigateUp() }) }
                    )
                },
                backgroundColor = colorResource(R.color.background),
            ) { innerPadding ->
                Box(modifier = Modifier.fillMaxSize().padding(innerPadding), contentAlignment = Alignment.Center) {
                    Text(text = stringResource(R.string.notifications_empty))
                }
            }
        }
    }
}
