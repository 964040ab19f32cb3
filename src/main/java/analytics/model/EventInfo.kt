package analytics.model

/**
 * One player event for Gemius stream measurement: the playback position in seconds, the part of
 * the programme and whether playback started by itself.
 */
data class EventInfo(
    val position: Int,
    val partId: Int,
    val autoPlay: Boolean,
)
