/*
 * Turns a stream of favourite-ID results into plain ID lists, emitting one list per upstream
 * value, in the same order.
 */
package promo

import app.auth.result.RegisterResult
import either.Either
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FavouriteIdsFlow(
    private val upstream: Flow<Either<RegisterResult, List<String>>>
) : Flow<List<String>> {

    override suspend fun collect(collector: FlowCollector<List<String>>) {
        upstream.collect(object : FlowCollector<Either<RegisterResult, List<String>>> {

            override suspend fun emit(value: Either<RegisterResult, List<String>>) {
                // A value with no right side, such as a failure, is emitted as an empty list
                // rather than dropped.
                val favoriteList = value.getRightOrNull() ?: emptyList()
                collector.emit(favoriteList)
            }
        })
    }
}
