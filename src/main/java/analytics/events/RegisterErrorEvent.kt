package analytics.events

import app.analytics.event.Event2

/**
 * Should be sent, when an error during registering occurs.
 */
object RegisterErrorEvent : Event2(name="register_error") {
    /**
     * One object, so every call returns this same map with a fixed error type.
     */
    val errorAttributes = mapOf("error_type" to "register_error")
    override fun getAttributes():  Map<String, Any?> = errorAttributes
}
