/*
 * Exposes an Outcome flow as a Resource flow: collecting it collects the source and converts each
 * value, one for one, through FavoriteOccurrencesCollector.
 */
package app.favourites

import app.domain.Occurrence
import app.outcome.Outcome
import app.result.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FavoriteOccurrencesFlow(
    private val source: Flow<Outcome<List<Occurrence>>>
) : Flow<Resource<List<Occurrence>>> {
  override suspend fun collect(p1: FlowCollector<Resource<List<Occurrence>>>) {
    source.collect(FavoriteOccurrencesCollector(p1))
  }
}
