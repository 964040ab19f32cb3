/*
 * Reads the current configuration and sorts width and height into compact, medium or expanded
 * classes, alongside the raw sizes in dp.
 */
package app.window

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

@Composable
fun rememberScreenSize(): WindowInfo {
    val configuration = LocalConfiguration.current
    return WindowInfo(
        screenWidthInfo = when {
            // A width of 599 dp is Compact, 600..839 is Medium and 840 up is Expanded. Heights
            // split at 480 and 900 instead, so 700 by 400 gives Medium by Compact.
            configuration.screenWidthDp < 600 -> WindowInfo.SizeInfo.Compact

            configuration.screenWidthDp < 840 -> WindowInfo.SizeInfo.Medium

            else -> WindowInfo.SizeInfo.Expanded
        },
        screenHeightInfo = when {
            configuration.screenHeightDp < 480 -> WindowInfo.SizeInfo.Compact

            configuration.screenHeightDp < 900 -> WindowInfo.SizeInfo.Medium

            else -> WindowInfo.SizeInfo.Expanded
        },
        screenWidth = configuration.screenWidthDp.dp,
        screenHeight = configuration.screenHeightDp.dp
    )
}
