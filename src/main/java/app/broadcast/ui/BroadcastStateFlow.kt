package app.broadcast.ui

import app.domain.BroadcastState
import app.domain.Occurrence2
import app.domain.StateFlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The occurrence's broadcast state now, then each later change (FUTURE -> LIVE -> PAST) as its
 * time comes.
 */
fun BroadcastState.Companion.stateFlow(occurrence: Occurrence2): Flow<BroadcastState> =
    flow { StateFlowCollector(occurrence)(this) }
