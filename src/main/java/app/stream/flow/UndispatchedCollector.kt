/*
 * Wraps a downstream collector so each value is emitted to it under the given context without a
 * dispatch. Thread context elements are computed once at construction and reused for every emit.
 */
package app.stream.flow

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements

class UndispatchedCollector<T>(
    downstream: FlowCollector<T>,
    val context: CoroutineContext
) : FlowCollector<T> {
    val threadContext: Any = threadContextElements(context)
    private val collector: suspend (T) -> Unit = { it: T ->
        downstream.emit(it)
    }

    override suspend fun emit(value: T) {
        withContextUndispatched(context, value, threadContext, collector)
    }
}
