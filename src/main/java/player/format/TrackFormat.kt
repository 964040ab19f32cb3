/*
 * Identifies a player track by group and format index, labelled by its height, for example 720p.
 */
package player.format

import com.google.android.exoplayer2.Format

data class TrackFormat(
    val groupIndex: Int,
    val formatIndex: Int,
    val format: Format
) : VideoFormat {
    override val label: String
        get() = buildString { append(format.height).append('p') }
}
