/*
 * Emits an occurrence's current broadcast state, then hands off to scheduleUpdateRecursive, which
 * suspends until each later transition, emits it, and stops after PAST.
 */
package app.domain

import kotlinx.coroutines.flow.FlowCollector

class StateFlowCollector(
    private val occurrence: Occurrence2
) {
    suspend operator fun invoke(collector: FlowCollector<BroadcastState>) {
        val state = occurrence.state
        collector.emit(state)
        BroadcastState.scheduleUpdateRecursive(
            state = state,
            eventStart = occurrence.dateStart,
            eventEnd = occurrence.dateEnd,
            collector = collector
        )
    }
}
