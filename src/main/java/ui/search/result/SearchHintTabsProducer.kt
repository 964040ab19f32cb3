/*
 * Streams recent local search hints as results that are always successes, so collectors never see
 * an error state; retry has nothing to redo and does nothing.
 */
package ui.search.result

import app.data.DataProducer
import app.domain.SearchHint
import app.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Maps search hints to [Result.Success], an error becoming an empty list.
 */
internal class SearchHintTabsProducer(private val dependencies: SearchResultDependencies) : DataProducer<Result<List<SearchHint>>> {
  override fun dataFlow(): Flow<Result<List<SearchHint>>> {
    // Requests the latest ten hints; each failed emission becomes an empty list.
    return dependencies.searchHintRepository.repository.getLatestLocalSearchedHints(10).map {
      Result.Success(it.getRightOrNull() ?: listOf())
    }
  }

  override fun retry() = Unit
}
