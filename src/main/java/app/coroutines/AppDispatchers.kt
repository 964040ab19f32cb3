package app.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatchers the app runs its work on.
 */
object AppDispatchers {
    /** Disk and network work. */
    val background: CoroutineDispatcher = Dispatchers.IO
}
