package pl.zalsavan.stream.presentation.ui.cu

import app.analytics2.VideoMetadataMapper
import app.domain.OccurrenceDetail2
import domain.OccurrenceType
import app.domain.StationStreamType
import pl.zalsavan.stream.presentation.ui.video.VideoDetailParams

class TelevisionProductDetailParamsMapper(
    val onEvent: (CyleRelFragment.Action) -> Unit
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
                    // fails to compile until handled.
                    null,
                    StationStreamType.LIVE_CHANNEL -> {
                        VideoDetailParams.ProgramTv(it.stationCode, it.recordId, false, VideoMetadataMapper.fromProgram(it))
                    }
                    StationStreamType.VIRTUAL_CHANNEL -> {
                        // Virtual channels use the program's id, not the occurrence id.
                        it.program?.id?.let { id -> VideoDetailParams.Vod(id.toString(), VideoMetadataMapper.fromProgram(it)) }
                            ?: VideoDetailParams.ProgramTv(it.stationCode, it.recordId, false, VideoMetadataMapper.fromProgram(it))
                    }
                }
            }
        }
        onEvent(CyleRelFragment.Action.OpenVideoDetail(params))
    }
}

typealias VideoDetailParamsMapper = TelevisionProductDetailParamsMapper
