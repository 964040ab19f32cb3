/*
 * Fans every analytics call out to a Firebase tracker and a second tracker, in list order, and
 * keeps global parameters in the base-class map. Changing a global parameter re-sends the whole
 * map to both trackers, and events are cleaned here once before they are forwarded.
 */
package app.analytics2

import app.analytics.event.Event2
import app.analytics4.FirebaseTracker
import app.analytics4.IxleraTracker
import java.util.concurrent.ConcurrentHashMap
import logging.AnalyticsLogger

class CompositeAnalytics(
    firebaseTracker: FirebaseTracker,
    ixleraAnalyticsProvider: IxleraTracker
) : BaseAnalytics() {
    private val providers =
        listOf(
            firebaseTracker,
            ixleraAnalyticsProvider,
        )

    var userId: String? = null

    var screenId: String? = null

    private var screenName: String? = null

    /**
     * Runs after providers is set, so the setUserProperties call that this triggers already has
     * trackers to forward to.
     */
    init {
        putGlobalParameter("app", "platform")
    }

    override fun setUserAccessToken(accessToken: String?) {
        providers.forEach { it.setUserAccessToken(accessToken) }
    }

    override fun setDeviceId(id: String?) {
        AnalyticsLogger.debug("setUserId: id=$id")
        putGlobalParameter(id, "user_id")
        setUserId(id)
        // Sets if_abo_active to false whenever an id is given, and removes it when the id is null.
        putGlobalParameter(id?.let { false }, "if_abo_active")
        providers.forEach { it.setDeviceId(id) }
    }

    override fun setUserProperties(properties: ConcurrentHashMap<String, Any>) {
        // putGlobalParameter passes globalParameters itself, and clearing it first would wipe the
        // map being copied, so the copy is skipped in that case.
        if (properties !== globalParameters) {
            globalParameters.clear()
            globalParameters.putAll(properties)
        }

        providers.forEach { it.setUserProperties(properties) }
    }

    override fun sendEvent(name: String, params: Map<String, Any?>) {
        val cleanedParams =
            params.filter { entry -> entry.value != null }.mapValues { entry ->
                entry.value.toString().lowercase()
            }
        AnalyticsLogger.info("sendEvent: name=$name, params=$cleanedParams")
        providers.forEach {
            it.sendEvent(name, cleanedParams)
        }
    }

    override fun setUserId(value: Any?) {
        providers.forEach { it.setUserId(value) }
    }

    fun dispatchEvent(event: Event2) = send(event)

    fun dispatch(event: Event2) = send(event)

    fun sendEvent(event: Event2) = send(event)

    fun dispatchEvent(name: String, params: Map<String, Any?>) = sendEvent(name, params)
}
