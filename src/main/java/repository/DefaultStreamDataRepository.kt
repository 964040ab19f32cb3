/*
 * Fetches stream details on the IO dispatcher: each overload wraps one RemoteApi call in a lambda
 * and hands it, with this repository, to StreamSourceLoader, which later reads tokenDataSource for
 * the follow-up request.
 */
package repository

import app.auth.result.RegisterResult
import app.domain.StreamDetails
import app.repository.StreamDataRepository
import data.remote.RemoteApi
import data.remote.StreamApi
import either.Either
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class DefaultStreamDataRepository(
    private val getStreamSourceData: RemoteApi,
    val tokenDataSource: StreamApi
):
    StreamDataRepository {
    override suspend fun getStreamSourceData(streamId: String):
            Either<RegisterResult, StreamDetails> = withContext(Dispatchers.IO) {
        // The lambda runs only when load invokes it, so its failures land in the loader's catch.
        StreamSourceLoader(
            {
                getStreamSourceData.getStreamSource(streamId)
            },
            this@DefaultStreamDataRepository
        ).load()
    }
    
    override suspend fun getStreamSourceData(streamId: String, type: String):
            Either<RegisterResult, StreamDetails> = withContext(Dispatchers.IO) {
        StreamSourceLoader(
            {
                getStreamSourceData.getStreamSourceWithType(streamId, type)
            },
            this@DefaultStreamDataRepository
        ).load()
    }
}
