/*
 * Pairs a Gemius stream ProgramData with the id under which player events for it are reported.
 * ProgramFactory.create fills the ProgramData from ProgramMetadata, using empty text for missing
 * strings and 0 for a missing duration, and marks the program as video. It then appends one custom
 * parameter per event from each decorator, in list order.
 */
package app.analytics3

import analytics.api.EventProvider
import analytics.model.ProgramMetadata
import android.util.Log
import com.gemius.sdk.stream.ProgramData

class GemiusProgram(
    val programId: String,
    val programData: ProgramData
) {
    internal object ProgramFactory {
        fun create(
            metadata: ProgramMetadata,
            decorators: List<EventProvider>
        ): GemiusProgram {
            val message = "creating new gemius program"
            if (Log.isLoggable(TAG, Log.DEBUG)) Log.d(TAG, message)

            val data = ProgramData().apply {
                setName(metadata.name.orEmpty())
                setDuration(metadata.duration?.toInt() ?: 0)
                setProgramType(ProgramData.ProgramType.VIDEO)
                setTypology(metadata.typology.orEmpty())
                setSeries(metadata.series.orEmpty())
                setTransmissionChannel(metadata.transmissionChannel.orEmpty())
            }

            // Every decorator contributes each of its attributes as a custom parameter.
            decorators.forEach { decorator ->
                decorator.getEvents().forEach {
                    data.addCustomParameter(it.name, it.attributeValue)
                }
            }

            // The id goes through a string template, so whatever type metadata.id has, its text
            // form becomes the program id.
            return GemiusProgram(
                programId = "${metadata.id}",
                programData = data
            )
        }
    }

    private companion object {
        const val TAG = "GemiusStreamAnalytics"
    }
}
