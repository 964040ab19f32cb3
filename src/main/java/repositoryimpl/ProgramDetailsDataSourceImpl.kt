package repositoryimpl

import app.epg.mapper.toDetailModel
import data.remote.RemoteApi
import repository.BaseRepository
import repository.ProgramDetailsDataSource

/**
 * A programme page with its tabs; a reply without data fails as an empty result.
 */
class ProgramDetailsDataSourceImpl(private val apiService: RemoteApi) : BaseRepository(), ProgramDetailsDataSource {

    override suspend fun getOccurrenceDetail(id: String) = safeApiCall(
        apiCall = { apiService.getOccurrenceDetail(id) },
        transform = { it.toDetailModel() },
    )

    override suspend fun getVideoDetail(id: String) = safeApiCall(
        apiCall = { apiService.getVideoDetail(id) },
        transform = { it.toDetailModel() },
    )
}
