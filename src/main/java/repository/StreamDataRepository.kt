package repository

import app.auth.result.RegisterResult
import app.domain.StreamDetails
import either.Either

/**
 * The playable stream of a station, an EPG item or a video, resolved through the tokenizer;
 * implemented by [DefaultStreamDataRepository].
 */
interface StreamDataRepository {
    suspend fun getStreamSourceData(streamId: String): Either<RegisterResult, StreamDetails>

    suspend fun getStreamSourceData(streamId: String, type: String): Either<RegisterResult, StreamDetails>
}
