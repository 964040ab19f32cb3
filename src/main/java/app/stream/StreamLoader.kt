/*
 * Resolves stream details for a request by delegating to StreamDataRepository.getStreamSourceData,
 * with arguments chosen by the request kind.
 */
package app.stream

import app.auth.result.RegisterResult
import app.data.StreamDataRepository
import app.domain.StreamDetails
import either.Either

class StreamLoader(private val repository: StreamDataRepository) : UseCase<StreamDetails,
    StreamLoader.StreamRequest>() {
     override suspend fun run(params: StreamRequest): Either<RegisterResult, StreamDetails> {
     return when(params){
         is StreamRequest.ProgramTv -> repository.getStreamSourceData(params.recordId ?: params.stationCode.orEmpty())
         is StreamRequest.Vod -> repository.getStreamSourceData(params.id, "OCCURRENCE_VIDEO")

     }
     }

    /**
     * Each subtype selects one branch of run.
     */
    sealed class StreamRequest(){
        data class ProgramTv(val stationCode : String?, val recordId: String?): StreamRequest()
        data class Vod(val id: String): StreamRequest()
    }

}
