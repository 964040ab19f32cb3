/*
 * Describes what the video detail screen should play, as a parcelable sealed type that can travel
 * in arguments: either a TV program on a station or a VOD item by id, each carrying VideoMetadata.
 * fromOccurrence picks the variant from the occurrence type and, for non-video occurrences, from
 * the station's stream type. In every branch the metadata comes from
 * VideoMetadataMapper.fromOccurrence.
 */
package pl.zalsavan.stream.presentation.ui.video

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import app.analytics2.VideoMetadataMapper
import app.domain.Occurrence2
import app.domain.OccurrenceType
import app.domain.StationStreamType

import kotlinx.parcelize.Parcelize

import pl.zalsavan.stream.data.analytics.VideoMetadata

@Keep
sealed class VideoDetailParams(
    open val videoMetadata: VideoMetadata,
) : Parcelable {
    @Keep
    @Parcelize
    data class ProgramTv(
        val stationCode: String?,
        val recordId: String? = null,
        val seekToBegin: Boolean = false,
        override val videoMetadata: VideoMetadata,
    ) : VideoDetailParams(videoMetadata)

    @Keep
    @Parcelize
    data class Vod(
        val id: String,
        override val videoMetadata: VideoMetadata,
    ) : VideoDetailParams(videoMetadata)

    companion object {
        /**
         * Example: a non-video occurrence with no station gives ProgramTv with the passed
         * seekToBeginning and its recordId, while one on a VIRTUAL_CHANNEL station whose program
         * id is 42 gives Vod(id = "42").
         */
        fun fromOccurrence(occurrence: Occurrence2, seekToBeginning: Boolean): VideoDetailParams =
            when (occurrence.type) {
                // Video occurrences play as Vod under their own id, whatever their station is.
                OccurrenceType.OCCURRENCE_VIDEO ->
                    Vod(
                        id = occurrence.id,
                        videoMetadata = VideoMetadataMapper.fromOccurrence(occurrence)
                    )
                else -> {
                    // A missing station is treated like a live channel. This when is used as a
                    // value, so its branches must cover null and every StationStreamType value.
                    when (occurrence.station?.streamType) {
                        null, StationStreamType.LIVE_CHANNEL ->
                            ProgramTv(
                                stationCode = occurrence.stationCode,
                                seekToBegin = seekToBeginning,
                                recordId = occurrence.recordId,
                                videoMetadata = VideoMetadataMapper.fromOccurrence(occurrence)
                            )
                        // Virtual channels play as Vod, keyed by the program id. seekToBeginning
                        // and recordId are dropped. Without a program they play like a live channel.
                        StationStreamType.VIRTUAL_CHANNEL ->
                            occurrence.program?.id?.let { programId ->
                                Vod(
                                    id = programId
                                        .toString(),
                                    videoMetadata = VideoMetadataMapper.fromOccurrence(occurrence)
                                )
                            } ?: ProgramTv(
                                stationCode = occurrence.stationCode,
                                seekToBegin = seekToBeginning,
                                recordId = occurrence.recordId,
                                videoMetadata = VideoMetadataMapper.fromOccurrence(occurrence)
                            )
                    }
                }
            }
    }
}
