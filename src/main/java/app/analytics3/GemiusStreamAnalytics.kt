/*
 * Reports playback events to a Gemius stream Player that is built once from string resources.
 * Callers assign currentProgram, which notifies the ProgramListener on every assignment, and then
 * call sendEvent. sendEvent forwards the event type with the program's id and the position, part
 * and autoplay values from EventInfo. While no program is set, events are dropped.
 */
package app.analytics3

import analytics.R
import analytics.api.EventProvider
import analytics.model.EventInfo
import android.app.Application
import android.util.Log
import com.gemius.sdk.stream.EventProgramData
import com.gemius.sdk.stream.Player

class GemiusStreamAnalytics(
    application: Application, private val listener: ProgramListener
) {
    private val player: Player
    var currentProgram: GemiusProgram? = null
        set(value) {
            // The field is written before the listener is notified, so the listener reads the new
            // program through currentProgram.
            field = value
            listener.onProgramChanged()
        }
    var decorators: List<EventProvider> = emptyList()

    init {
        val gemiusStreamScriptUrl = application.getString(R.string.gemius_stream_script_url)
        val gemiusStreamScriptIdentifier = application.getString(R.string.gemius_stream_script_identifier)
        val gemiusStreamPlayerId = application.getString(R.string.gemius_stream_player_id)
        player = Player(
            gemiusStreamPlayerId, gemiusStreamScriptUrl, gemiusStreamScriptIdentifier, null
        )
        player.setContext(application)
    }

    fun sendEvent(type: Player.EventType, eventInfo: EventInfo) {
        val program = currentProgram ?: return
        val message = "Sending Gemius event: ${type.name} program title: ${program.programData.name}"
        if (Log.isLoggable(TAG, Log.DEBUG)) Log.d(TAG, message)

        player.programEvent(
            program.programId,
            eventInfo.position,
            type,
            EventProgramData().apply {
                setPartID(eventInfo.partId)
                setAutoPlay(eventInfo.autoPlay)
            }
        )
    }

    private companion object {
        const val TAG = "GemiusStreamAnalytics"
    }
}
