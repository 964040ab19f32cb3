/*
 * Runs a suspending loader and publishes its progress as Result states through a shared flow. The
 * first subscription starts a load in the given scope; retry cancels any running load and starts
 * another. Each load emits Loading, then Success with the Right value, or Error, which carries no
 * Left detail.
 */
package app.data

import app.auth.result.RegisterResult
import app.result.Result
import either.Either
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch

class ResourceDataProducer<T>(
  private val loader: suspend () -> Either<RegisterResult, T>,
  private val scope: CoroutineScope
) : DataProducer<Result<T>> {
  /**
   * With replay of one, a late subscriber gets the latest state at once instead of waiting for the
   * next load.
   */
  private val events = MutableSharedFlow<Result<T>>(replay = 1)

  private var started = false
  private var retryJob: Job? = null

  private val flow by lazy {
    events.onSubscription {
      if (!started) {
        started = true
        retryJob?.cancel()
        retryJob = scope.launch {
          loadData()
        }
      }
    }
  }

  private suspend fun loadData() {
    events.emit(Result.Loading)
    when (val result = loader()) {
      is Either.Left -> events.emit(Result.Error())
      is Either.Right -> events.emit(Result.Success(result.value))
    }
  }

  override fun retry() {
    scope.launch {
      retryJob?.cancel()
      retryJob = scope.launch {
        loadData()
      }
    }
  }

  override fun dataFlow(): Flow<Result<T>> = flow

}
