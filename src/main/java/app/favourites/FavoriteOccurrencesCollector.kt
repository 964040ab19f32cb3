/*
 * Adapts a collector of Resource so that it accepts Outcome values, converting each outcome and
 * forwarding it downstream.
 */
package app.favourites

import app.domain.Occurrence
import app.outcome.Outcome
import app.result.Resource
import kotlinx.coroutines.flow.FlowCollector

class FavoriteOccurrencesCollector(
    private val collector: FlowCollector<Resource<List<Occurrence>>>
) : FlowCollector<Outcome<List<Occurrence>>> {

  override suspend fun emit(value: Outcome<List<Occurrence>>) {
    // A Failure becomes Resource.Error without details. A Success whose dataOrNull() is null is
    // forwarded as Success of an empty list.
    val resource: Resource<List<Occurrence>> =
        when (value) {
          is Outcome.Failure -> Resource.Error()
          is Outcome.Success -> Resource.Success(value.dataOrNull() ?: emptyList())
        }
    collector.emit(resource)
  }
}
