/*
 * Contract for a source exposing values of T as a Flow, with a retry hook.
 */
package app.data

import kotlinx.coroutines.flow.Flow

interface DataProducer<T> {
  fun retry()
  fun dataFlow(): Flow<T>
}
