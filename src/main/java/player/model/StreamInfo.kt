/*
 * Start offset, autoplay flag and part number for a stream; the part defaults to 1.
 */
package player.model

data class StreamInfo(
    val videoOffsetSec: Int,
    val isAutoPlay: Boolean,
    val videoPart: Int = 1,
) {
    override fun toString(): String {
        return "StreamInfo{videoOffsetSec=$videoOffsetSec, isAutoPlay=$isAutoPlay, videoPart=$videoPart}"
    }
}
