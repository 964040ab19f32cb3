package app.stream

import app.auth.result.RegisterError
import app.data.StreamDataRepository
import app.domain.StreamDetails
import either.Either

class StreamLoader(private val repository: StreamDataRepository) : UseCase<StreamLoader.StreamRequest,
    Either<RegisterError,StreamDetails>>() {
     override suspend fun load(params: StreamRequest): Either<RegisterError, StreamDetails> {
     // The when has no else branch because StreamRequest is sealed, so a new subclass won't
     // compile until it gets a branch here.
     return when(params){
         is StreamRequest.ProgramTv -> repository.getProgramTvStream(params.stationCode,params.recordId)
         is StreamRequest.Vod -> repository.getVodStream(params.id)

     }
     }

    sealed class StreamRequest(){
        data class ProgramTv(val stationCode : String?, val recordId: String?): StreamRequest()
        data class Vod(val id: String): StreamRequest()
    }

}
