/*
 * Implements OccurrenceRepository over RemoteApi. Each method turns its arguments into one API
 * call, converting UrlTabParams to a query map with toQueryMap, and maps the returned list through
 * toOccurrenceModels. The two day-based station methods share one endpoint: getStationEpg formats
 * its Date and delegates to getStationDayOccurrences.
 */
package repositoryimpl

import app.auth.result.RegisterResult
import app.domain.Occurrence2
import app.epg.mapper.toOccurrenceModels
import data.remote.RemoteApi
import either.Either
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import pl.zalsavan.stream.domain.model.FavouritePostData
import repository.BaseRepository
import repository.OccurrenceRepository
import tabs.UrlTabParams
import tabs.toQueryMap

/**
 * Every list comes through safeApiCall, so a failure is a Left and a missing list is empty.
 */
class OccurrenceRepositoryImpl(private val apiService: RemoteApi) : BaseRepository(), OccurrenceRepository {

    override suspend fun getOccurrences(tabParams: UrlTabParams, page: Int, limit: Int) = safeApiCall(
        apiCall = { apiService.getOccurrences(tabParams.toQueryMap(), page, limit) },
        transform = { it.orEmpty().toOccurrenceModels() },
    )

    /**
     * Same endpoint and arguments as getOccurrencesBySeries; the two differ only in the tabParams
     * callers pass.
     */
    override suspend fun getOccurrencesByProgram(tabParams: UrlTabParams, page: Int, limit: Int) = safeApiCall(
        apiCall = { apiService.searchOccurrences(tabParams.toQueryMap(), page, limit) },
        transform = { it.orEmpty().toOccurrenceModels() },
    )

    override suspend fun getOccurrencesBySeries(tabParams: UrlTabParams, page: Int, limit: Int) = safeApiCall(
        apiCall = { apiService.searchOccurrences(tabParams.toQueryMap(), page, limit) },
        transform = { it.orEmpty().toOccurrenceModels() },
    )

    override suspend fun getSeasons(seasonTabParams: String, page: Int, limit: Int) = safeApiCall(
        apiCall = { apiService.getSeasonPage(seasonTabParams, page, limit) },
        transform = { it.orEmpty().toOccurrenceModels() },
    )

    /**
     * The third argument is a season number, not a page size as in the other paged calls.
     */
    override suspend fun getSeasonOccurrences(tabParams: UrlTabParams, page: Int, seasonNumber: Int) = safeApiCall(
        apiCall = { apiService.getSeasonOccurrences(tabParams.toQueryMap(), page, seasonNumber) },
        transform = { it.orEmpty().toOccurrenceModels() },
    )

    override suspend fun getPromoted() = safeApiCall(
        apiCall = { apiService.getPromoted() },
        transform = { it.orEmpty().toOccurrenceModels() },
    )

    override suspend fun getOccurrencesByIds(occurrences: List<String>): Either<RegisterResult, List<Occurrence2>> {
        // An empty id list returns Right(emptyList()) without making a request.
        if (occurrences.isEmpty()) return Either.Right(emptyList())
        return safeApiCall(
            apiCall = { apiService.getOccurrencesByIds(FavouritePostData(occurrences)) },
            transform = { it.orEmpty().toOccurrenceModels() },
        )
    }

    /**
     * Formats the date as yyyy-MM-dd in the default time zone. Locale.US keeps the digits ASCII
     * whatever the device language.
     */
    override suspend fun getStationEpg(stationCode: String, date: Date) =
        getStationDayOccurrences(stationCode, SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date))

    /**
     * A null station is sent as an empty string, and a null date as today's yyyy-MM-dd in the
     * default time zone. Both are resolved inside apiCall, so the day is taken when the request
     * runs.
     */
    override suspend fun getStationDayOccurrences(stationCode: String?, date: String?) = safeApiCall(
        apiCall = {
            apiService.getStationEpg(
                stationCode.orEmpty(),
                date ?: SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()),
            )
        },
        transform = { it.orEmpty().toOccurrenceModels() },
    )
}
