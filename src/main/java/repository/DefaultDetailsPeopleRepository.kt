/*
 * Loads people for a details tab or a people search through the shared safeApiCall. The tab
 * parameters are turned into a query map, and the index pair is sent as offset and limit.
 */
package repository

import app.auth.result.RegisterResult
import app.domain.People2
import app.domain.repository.PeopleRepository
import data.remote.RemoteApi
import either.Either
import tabs.UrlTabParams
import tabs.toQueryMap

internal class DefaultDetailsPeopleRepository(private val dataSource: RemoteApi) :
    PeopleRepository, BaseRepository() {

    /**
     * endIndex goes straight to the limit parameter, not as endIndex minus startIndex, and a null
     * response maps to an empty list.
     */
    override suspend fun getPeopleTabContent(
        tabParams: UrlTabParams,
        startIndex: Int,
        endIndex: Int,
    ): Either<RegisterResult, List<People2>> = safeApiCall(
        apiCall = {
            dataSource.getPeopleTab(
                urlTabParams = tabParams.toQueryMap(),
                offset = startIndex,
                limit = endIndex
            )
        },
        transform = { response ->
            if (response != null) response.toPeopleModels() else emptyList()
        }
    )

            /**
             * Pages the same way as the tab lookup, but people come from the response's
             * personItems; a null response or null personItems both give an empty list.
             */
            override suspend fun getPeopleBySearchTabContent(
                tabParams: UrlTabParams,
        startIndex: Int,
        endIndex: Int,
    ): Either<RegisterResult, List<People2>> = safeApiCall(
        apiCall = {
            dataSource.searchPeople(
                urlTabParams = tabParams.toQueryMap(),
                offset = startIndex,
                limit = endIndex
            )
        },
        transform = { response ->
            val personItems = response?.personItems
            if (personItems != null) personItems.toPeopleModels() else emptyList()
        }
    )
}
