package repository

import app.auth.result.RegisterResult
import app.domain.Occurrence2
import either.Either
import java.util.Date
import tabs.UrlTabParams

/**
 * Occurrences from the content API: tab pages, seasons, the promoted list, favourites by id and a
 * station's day; implemented by [repositoryimpl.OccurrenceRepositoryImpl].
 */
interface OccurrenceRepository {
    /** A page (1-based) of a programme's occurrence tab. */
    suspend fun getOccurrences(tabParams: UrlTabParams, page: Int, limit: Int): Either<RegisterResult, List<Occurrence2>>

    /** A page of the occurrences a text search finds. */
    suspend fun getOccurrencesByProgram(tabParams: UrlTabParams, page: Int, limit: Int): Either<RegisterResult, List<Occurrence2>>

    /** A page of the occurrences of a person's programmes. */
    suspend fun getOccurrencesBySeries(tabParams: UrlTabParams, page: Int, limit: Int): Either<RegisterResult, List<Occurrence2>>

    /** A page (1-based) of [limit] occurrences of the season with this id. */
    suspend fun getSeasons(seasonTabParams: String, page: Int, limit: Int): Either<RegisterResult, List<Occurrence2>>

    /** A page of one season. */
    suspend fun getSeasonOccurrences(tabParams: UrlTabParams, page: Int, seasonNumber: Int): Either<RegisterResult, List<Occurrence2>>

    suspend fun getPromoted(): Either<RegisterResult, List<Occurrence2>>

    /** The occurrences with these ids (the favourites); an empty list asks nothing. */
    suspend fun getOccurrencesByIds(occurrences: List<String>): Either<RegisterResult, List<Occurrence2>>

    /** A station's programmes on the day of [date]. */
    suspend fun getStationEpg(stationCode: String, date: Date): Either<RegisterResult, List<Occurrence2>>

    /** A station's programmes on one day, the day given as yyyy-MM-dd (today when null). */
    suspend fun getStationDayOccurrences(stationCode: String?, date: String?): Either<RegisterResult, List<Occurrence2>>
}
