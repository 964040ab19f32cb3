/*
 * Subclasses implement run, and the other methods choose only how it runs: with a callback, as a
 * one-shot flow, fire-and-forget in GlobalScope, or as a Deferred.
 */
package app.stream

import app.auth.result.RegisterResult
import either.Either
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

abstract class UseCase<out Type, in Params> {
    abstract suspend fun run(params: Params): Either<RegisterResult, Type>

    fun execute(scope: CoroutineScope, params: Params, onResult: suspend (Either<RegisterResult, Type>) -> Unit) {
        // Both coroutines live in scope, so cancelling the scope drops both the result and the
        // callback.
        val backgroundJob = scope.async { run(params) }
        scope.launch { onResult.invoke(backgroundJob.await()) }
    }

    fun asFlow(scope: CoroutineScope, params: Params): Flow<Either<RegisterResult, Type>> = flow {
        // Each collection starts a fresh run in the given scope, not in the collector's scope.
        val backgroundJob = scope.async { run(params) }
        emit(backgroundJob.await())
    }

    fun executeEmpty(params: Params) =
        execute(
            scope = GlobalScope,
            params = params,
            onResult = { /*empty*/ }
        )

    object NoParams

    fun executeAsync(
        coroutineScope: CoroutineScope,
        params: Params
    ) = coroutineScope.async { run(params) }
}
