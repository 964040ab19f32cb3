package androidx.datastore.preferences.protobuf

import app.auth.result.RegisterResult
import app.stream.UseCase
import either.Either
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * The app's flow use-case base: a subclass builds its flow in d, and favoritesFlow hands it out.
 * A subclass that builds none gives an empty flow.
 */
abstract class n_2 {
    protected open fun d(params: UseCase.NoParams): Flow<Either<RegisterResult, List<String>>> = emptyFlow()

    fun favoritesFlow(params: UseCase.NoParams) = d(params)
}
