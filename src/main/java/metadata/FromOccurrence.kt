package metadata

import app.analytics2.VideoMetadataMapper
import app.domain.Occurrence2
import pl.zalsavan.stream.data.analytics.VideoMetadata

/** The programme's player metadata (VideoMetadataMapper.fromOccurrence). */
fun Occurrence2.fromOccurrence(): VideoMetadata = VideoMetadataMapper.fromOccurrence(this)
