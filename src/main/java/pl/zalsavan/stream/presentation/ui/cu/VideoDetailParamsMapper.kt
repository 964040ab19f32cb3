package pl.zalsavan.stream.presentation.ui.cu

import app.analytics2.VideoMetadataMapper
import app.domain.OccurrenceDetail2
import domain.OccurrenceType
import app.domain.StationStreamType
import pl.zalsavan.stream.presentation.ui.video.VideoDetailParams

class TelevisionProductDetailParamsMapper(
    val onEvent: (CyleRelFragment.Action2) -> Unit
) : (OccurrenceDetail2) -> Unit {
    override fun invoke(it: OccurrenceDetail2) {
        // Video occurrences open as VOD by their own id; other types are routed by station stream
        // type.
        val params = when (it.type) {
            OccurrenceType.OCCURRENCE_VIDEO -> {
                VideoDetailParams.Vod(it.id, VideoMetadataMapper.fromProgram(it))
            }
            else -> {
                // Without a station stream type the occurrence is opened as a TV program
                when (it.station?.streamType) {
                    // This when is an expression with no else, so a new StationStreamType value
                    // fails to compile until handled. Radio stations also open as a TV program.
                    null,
                    StationStreamType.HLS_RADIO -> {
                        VideoDetailParams.ProgramTv(it.stationCode, it.title, false, VideoMetadataMapper.fromProgram(it))
                    }
                    StationStreamType.VOD -> {
                        // VOD stations use the program's vodId, not the occurrence id.
                        VideoDetailParams.Vod(it.program?.vodId.toString(), VideoMetadataMapper.fromProgram(it))
                    }
                }
            }
        }
        onEvent(CyleRelFragment.Action2.OpenVideoDetail(params))
    }
}
