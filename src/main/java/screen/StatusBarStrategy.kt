package screen

/**
 * How a screen treats the system bars: AUTO follows the orientation (hidden in landscape, shown in
 * portrait) when the screen goes away; ON and OFF leave them as the screen set them.
 */
enum class StatusBarStrategy {
    ON, OFF, AUTO
}
