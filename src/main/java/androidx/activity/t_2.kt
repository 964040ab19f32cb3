package androidx.activity

import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * App helpers and library functions that the shrinker merged into one class under this name.
 */
object t_2 {

    /**
     * Runs [block] with [value] in [context] (the coroutines library's undispatched context
     * switch of a flow collector); the thread context elements are set up by `withContext`.
     */
    @JvmStatic
    suspend fun <T, V> s0(
        context: CoroutineContext,
        value: V,
        @Suppress("UNUSED_PARAMETER") countOrElement: Any?,
        block: suspend (V) -> T,
    ): T = withContext(context) { block(value) }
}
