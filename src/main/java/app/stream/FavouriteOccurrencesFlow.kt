package app.stream

import app.auth.result.RegisterResult
import app.domain.Occurrence2
import either.Either
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FavouriteOccurrencesFlow(
    val source: Flow<Either<RegisterResult, List<Occurrence2>>>,
    val favouriteOccurrences: GetFavouriteOccurrences
) : Flow<Either<RegisterResult, List<Occurrence2>>> {
    override suspend fun collect(collector: FlowCollector<Either<RegisterResult, List<Occurrence2>>>) {
        // Each source value gives exactly one emission. A value with no right side reaches the
        // repository as an empty list, so its error is not passed on.
        source.collect { value ->
            collector.emit(
                favouriteOccurrences.occurrencesRepository.getOccurrencesByIds(
                    occurrences = value.getRightOrNull().orEmpty()
                )
            )
        }
    }
}
