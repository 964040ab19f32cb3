package app.settings

/**
 * User settings
 *
 * @property autoPlayVideos if true then autoplay enabled
 */
data class UserSettings(
    val autoPlayVideos: Boolean = true,
    val wifiOnlyPlayback: Boolean = false,
    val streamQuality: StreamQuality = StreamQuality.AUTO
)
