/*
 * A cold flow: each collection fetches the stations once and emits that single result.
 */
package app.stream

import androidx.datastore.preferences.protobuf.n_2
import kotlinx.coroutines.flow.flow
import repository.StationsDataSource

class GetProgramTvStations(private val stationsRepository: StationsDataSource) : n_2() {
    fun observe(params: UseCase.NoParams) = flow {
        emit(stationsRepository.c())
    }
}
