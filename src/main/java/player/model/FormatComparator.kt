/*
 * Orders MPEG formats by bitrate, descending, so sorting puts the highest first.
 */
package player.model

import player.format.MpegFormat

class FormatComparator<T : MpegFormat> : Comparator<MpegFormat> {
    override fun compare(o1: MpegFormat, o2: MpegFormat): Int {
        // Highest bitrate first
        return compareValues(o2.bitrate, o1.bitrate)
    }
}
