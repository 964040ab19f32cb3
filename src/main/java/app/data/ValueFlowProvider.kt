/*
 * Contract for creating, in a suspending call, a Flow of values of T.
 */
package app.data

import kotlinx.coroutines.flow.Flow

interface ValueFlowProvider<T> {
  suspend fun createFlow(): Flow<T>
}
