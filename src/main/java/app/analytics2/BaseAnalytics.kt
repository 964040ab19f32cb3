/*
 * Keeps a concurrent map of global parameters and re-sends the whole map through setUserProperties
 * after each change; send forwards an event's lazily built parameters to sendEvent.
 */
package app.analytics2

import app.analytics.event.Event2
import app.analytics4.EventTracker
import java.util.concurrent.ConcurrentHashMap
import logging.AnalyticsLogger

abstract class BaseAnalytics : EventTracker {

    val globalParameters = ConcurrentHashMap<String, Any>()

    abstract override fun setUserProperties(properties: ConcurrentHashMap<String, Any>)

    fun putGlobalParameter(value: Any?, name: String) {
        AnalyticsLogger.debug("putGlobalEventParameter: name=$name, value=$value")
        with(globalParameters) {
            // A null value removes the parameter, since ConcurrentHashMap rejects null values.
            if (value == null) remove(name) else put(name, value)
        }
        setUserProperties(globalParameters)
    }

    fun send(event: Event2) {
        sendEvent(event.name, event.lazyParams.value)
    }

}
