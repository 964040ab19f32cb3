package player.format

/**
 * A video quality the user can pick: an MP4 file at a bitrate or an adaptive track.
 */
interface VideoFormat {
    val label: String
}
