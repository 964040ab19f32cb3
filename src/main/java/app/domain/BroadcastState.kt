package app.domain

import java.util.Date
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

enum class BroadcastState{
    LIVE,
    FUTURE,
    PAST,
    UNKNOWN,
    ;
    
    companion object {
        
        /**
         * Determines the broadcast state based on the start and end dates.
         *
         * @param eventStart The start date and time of the broadcast.
         * @param eventEnd The end date and time of the broadcast.
         * @return [BroadcastState] enum value indicating the current state of the broadcast.
         */
        fun fromDates(eventStart: Date, eventEnd: Date): BroadcastState {
            // Start is inclusive and end exclusive: at exactly eventStart the state is LIVE, at
            // exactly eventEnd it is PAST.
            val now = Date().time
            // The three checks together cover every value of now, so UNKNOWN is never returned
            // here.
            return when {
                now >= eventStart.time && now < eventEnd.time -> LIVE
                now < eventStart.time -> FUTURE
                now >= eventEnd.time -> PAST
                else -> UNKNOWN
            }
        }
        
        /**
         * Emits each later transition FUTURE -> LIVE -> PAST, suspending until its boundary; PAST
         * and UNKNOWN end the chain.
         */
        suspend fun scheduleUpdateRecursive(
            state: BroadcastState,
            eventStart: Date,
            eventEnd: Date,
            collector: FlowCollector<BroadcastState>
        ) {
            val now = System.currentTimeMillis()
            
            val (nextState, delayMillis) = when (state) {
                LIVE -> {
                    BroadcastState.PAST to (eventEnd.time - now)
                }
                
                FUTURE -> {
                    BroadcastState.LIVE to (eventStart.time - now)
                }
                
                else -> return // <- no further updates scheduled
            }
            
            // A non-positive delay means the boundary has already passed, e.g. LIVE with eventEnd
            // 600000 ms ago gives -600000, and PAST is emitted at once.
            if (delayMillis > 0) {
                delay(delayMillis)
            }
            
            collector.emit(nextState)
            // Recursion goes at most two levels deep, since PAST stops it.
            scheduleUpdateRecursive(nextState, eventStart, eventEnd, collector)
        }
        
    }

}
