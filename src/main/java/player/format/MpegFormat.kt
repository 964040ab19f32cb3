/*
 * Labels a stream by its bitrate, so 2500000 shows as "2.50Mbit".
 */
package player.format

import java.util.Locale

data class MpegFormat(
    val url: String,
    val bitrate: Long
) : VideoFormat {
    override val label: String
        get() = "%.2fMbit".format(Locale.US, bitrate / 1_000_000f)
}
