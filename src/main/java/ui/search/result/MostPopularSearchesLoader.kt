/*
 * Suspends while the repository behind the user interactor fetches popular hints, returning either
 * a RegisterResult or the hint list.
 */
package ui.search.result

import app.auth.result.RegisterResult
import app.domain.SearchHint
import either.Either

/**
 * Loads the most popular searches.
 */
internal class MostPopularSearchesLoader(private val dependencies: SearchResultDependencies) {
  suspend fun load(): Either<RegisterResult, List<SearchHint>> {
    return dependencies.searchHintUseCase.repository.getMostPopularSearches()
  }
}
