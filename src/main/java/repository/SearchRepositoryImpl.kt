/*
 * Runs a search query against two remote endpoints and turns each response item into a Tab through
 * toTabContent. Both methods use the same mapping: a null response becomes an empty list, and
 * items that fail to map are logged to AnalyticsLogger and dropped.
 */
package repository

import app.auth.result.RegisterResult
import data.remote.RemoteApi
import domain.SearchRepository
import either.Either
import logging.AnalyticsLogger
import tab.toTabContent
import tabs.Tab

class SearchRepositoryImpl(private val searchApi: RemoteApi) : BaseRepository(),
    SearchRepository {
    override suspend fun getTabsWithSearchQuery(query: String): Either<RegisterResult, List<Tab>> {
        return safeApiCall({ searchApi.getTabsWithSearchQuery(query) }, null) { response ->
            response?.mapNotNull {
                val tab = it.toTabContent()
                if (tab == null) {
                    AnalyticsLogger.logger.log("Couldn't map tabResponse to domain: \n $it")
                }
                tab
            }?.filterIsInstance<Tab>() ?: emptyList()
        }
    }

    override suspend fun getTabsWithPeopleQuery(query: String): Either<RegisterResult, List<Tab>> {
        return safeApiCall({ searchApi.getTabsWithPeopleQuery(query) }, null) { response ->
            response?.mapNotNull {
                val tab = it.toTabContent()
                if (tab == null) {
                    AnalyticsLogger.logger.log("Couldn't map tabResponse to domain: \n $it")
                }
                tab
            }?.filterIsInstance<Tab>() ?: emptyList()
        }
    }
}
