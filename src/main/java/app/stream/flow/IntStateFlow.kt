/*
 * Integer StateFlow built on a shared flow with replay of one, buffer capacity Int.MAX_VALUE and
 * oldest-dropping overflow. Construction emits the initial value, so value always has a slot to
 * read.
 */
package app.stream.flow

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.SharedFlowImpl
import kotlinx.coroutines.flow.StateFlow

class IntStateFlow(initialValue: Int) : SharedFlowImpl<Int>(1, Int.MAX_VALUE, BufferOverflow.DROP_OLDEST), StateFlow<Int> {
    init {
        this.tryEmit(initialValue)
    }

    // Adds delta to the last replayed value in the ring buffer and emits the result.
    fun add(delta: Int) {
        // Holding the lock across read and emit keeps two add calls from starting from the same
        // value; from 5, add(2) and add(3) end at 10.
        synchronized(this) {
            tryEmit((i!![(this.j + ((this.s() + this.l) - this.j).toInt() - 1L).toInt() and i!!.size - 1] as Number).toInt() + delta)
        }
    }

    override val value: Int
        get() {
            // Reads the slot add reads, under the same lock.
            synchronized(this) {
                return (i!![(this.j + ((this.s() + this.l) - this.j).toInt() - 1L).toInt() and i!!.size - 1] as Number).toInt()
            }
        }
}
