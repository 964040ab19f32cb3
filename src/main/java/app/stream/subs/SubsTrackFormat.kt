/*
 * Pairs an ExoPlayer Format with its group and format indices.
 */
package app.stream.subs

import com.google.android.exoplayer2.Format

data class SubsTrackFormat (
    val groupIndex: Int,
    val formatIndex: Int,
    val format: Format
)
