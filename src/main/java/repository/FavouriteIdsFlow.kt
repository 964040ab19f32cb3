/*
 * Adapts a Flow of favourite entities into a Flow of their id lists, each wrapped in Either.Right;
 * collecting it collects the upstream through a collector that maps every emitted list.
 */
package repository

import either.Either
import entities.FavouriteEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FavouriteIdsFlow(
    private val upstream: Flow<List<FavouriteEntity>>
) : Flow<Either.Right<List<String>>> {
    override suspend fun collect(collector: FlowCollector<Either.Right<List<String>>>) =
        upstream.collect(FavouriteIdsCollector(collector))

    private class FavouriteIdsCollector(
        private val collector: FlowCollector<Either.Right<List<String>>>
    ) : FlowCollector<List<FavouriteEntity>> {
        override suspend fun emit(value: List<FavouriteEntity>) {
            // Order is kept, and an empty list emits Right of an empty list.
            collector.emit(Either.Right(value.map { it.favouriteId }))
        }
    }
}
