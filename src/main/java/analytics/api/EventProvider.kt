/*
 * Abstract source that returns a list of optionally named attribute values.
 */
package analytics.api

abstract class EventProvider {
    class Attribute(
        val name: String?,
        val attributeValue: String,
    )

    abstract fun getEvents(): ArrayList<Attribute>
}
