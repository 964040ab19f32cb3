package app.window

import androidx.compose.ui.unit.Dp

/**
 * Class containing information about current window width and height.
 */
data class WindowInfo(
    /**
     * The width of the current window class.
     */
    val screenWidthInfo: SizeInfo,

    /**
     * The height of the current window class.
     */
    val screenHeightInfo: SizeInfo,

    /**
     * The width of the screen.
     */
    val screenWidth: Dp,

    /**
     * The height of the screen.
     */
    val screenHeight: Dp,
) {
   /**
    * Window size bucket. The three objects are the only subclasses, so a when over SizeInfo needs
    * no else branch.
    */
   sealed class SizeInfo {
        object Compact: SizeInfo()

        object Medium: SizeInfo()

        object Expanded : SizeInfo()
    }
}
