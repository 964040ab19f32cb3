/*
 * Declares the contract an analytics backend implements: identity setters, shared user properties,
 * and named events with parameters.
 */
package app.analytics4

import java.util.concurrent.ConcurrentHashMap

interface EventTracker {

    fun setUserAccessToken(token: String?)

    fun setDeviceId(deviceId: String?)

    fun setUserProperties(properties: ConcurrentHashMap<String, Any>)

    fun sendEvent(name: String, parameters: Map<String, Any?>)

    fun setUserId(userId: Any?)

}
