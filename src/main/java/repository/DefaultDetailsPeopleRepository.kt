package repository

import androidx.activity.t_2
import app.auth.result.RegisterResult
import app.domain.People2
import app.domain.repository.PeopleRepository
import com.google.android.play.core.appupdate.d_2
import data.remote.RemoteApi
import either.Either
import tabs.UrlTabParams

internal class DefaultDetailsPeopleRepository(private val dataSource: RemoteApi) :
    PeopleRepository, BaseRepository() {

    /**
     * startIndex and endIndex are passed unchanged as offset and limit.
     */
    override suspend fun getPeopleTabContent(
        tabParams: UrlTabParams,
        startIndex: Int,
        endIndex: Int,
    ): Either<RegisterResult, List<People2>> = safeApiCall(
        apiCall = {
            dataSource.getPeopleTab(
                urlTabParams = t_2.o(tabParams),
                offset = startIndex,
                limit = endIndex
            )
        },
        transform = { response ->
            if (response != null) d_2.L(response) else emptyList()
        }
    )

            override suspend fun getPeopleBySearchTabContent(
                tabParams: UrlTabParams,
        startIndex: Int,
        endIndex: Int,
    ): Either<RegisterResult, List<People2>> = safeApiCall(
        apiCall = {
            dataSource.searchPeople(
                urlTabParams = t_2.o(tabParams),
                offset = startIndex,
                limit = endIndex
            )
        },
        transform = { response ->
            val personItems = response?.personItems
            if (personItems != null) d_2.L(personItems) else emptyList()
        }
    )
}
