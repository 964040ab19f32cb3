package mapping

import player.model.Sources
import player.model.VideoSource

/**
 * Picks sources out of the stream's format list.
 */
class ProgramMapper {

    /** The video sources of the given MIME type (compared ignoring case), in their given order. */
    fun filterByMimeType(sources: Sources, mimeType: String): List<VideoSource> =
        sources.videoFormats.filter { it.mimeType.equals(mimeType, ignoreCase = true) }
}
