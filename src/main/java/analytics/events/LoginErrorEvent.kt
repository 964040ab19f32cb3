package analytics.events

import app.analytics.event.Event2

/**
 * Should be sent, when an error during logging in occurs.
 */
object LoginErrorEvent : Event2(name = "login_error") {
    /**
     * One object, so every call returns this same map with a fixed error type.
     */
    val errorAttributes = mapOf("error_type" to "login_error")
    override fun getAttributes(): Map<String, Any?> = errorAttributes
}
