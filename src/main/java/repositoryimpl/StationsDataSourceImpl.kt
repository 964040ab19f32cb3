/*
 * Fetches the station list through safeApiCall and maps each entry with toStationModel.
 */
package repositoryimpl

import app.auth.result.RegisterResult
import app.domain.Station2
import app.epg.mapper.toStationModel
import data.remote.RemoteApi
import either.Either
import repository.BaseRepository
import repository.StationsDataSource

class StationsDataSourceImpl(private val apiService: RemoteApi) : BaseRepository(), StationsDataSource {

    /**
     * map keeps the server's order and count: one Station2 per returned station.
     */
    override suspend fun c(): Either<RegisterResult, List<Station2>> = safeApiCall(
        apiCall = { apiService.getStations() },
        transform = { stations -> stations.map { it.toStationModel() } }
    )
}
