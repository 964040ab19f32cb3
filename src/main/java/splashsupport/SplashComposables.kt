/*
 * Keeps the splash screen's Compose content as a lambda value, so it can be passed wherever a
 * composable function is expected.
 */
package splashsupport

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import pl.zalsavan.stream.R

object SplashComposables {
    /**
     * The splash screen: the app's name on a dark background.
     */
    val splashContent: @Composable () -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize().background(Color.Black),
            contentAlignment = Alignment.Center,
        ) {
            // The text is the app_name string resource, drawn white in the centre of the black
            // box.
            Text(text = stringResource(R.string.app_name), color = Color.White)
        }
    }
}
