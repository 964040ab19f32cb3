package repository

import app.auth.result.RegisterResult
import app.domain.People2
import either.Either
import tabs.UrlTabParams

/**
 * People of a programme's cast tab and of a search; implemented by
 * [DefaultDetailsPeopleRepository].
 */
interface PeopleRepository {
    suspend fun getPeopleTabContent(
        tabParams: UrlTabParams,
        startIndex: Int,
        endIndex: Int,
    ): Either<RegisterResult, List<People2>>

    suspend fun getPeopleBySearchTabContent(
        tabParams: UrlTabParams,
        startIndex: Int,
        endIndex: Int,
    ): Either<RegisterResult, List<People2>>
}
