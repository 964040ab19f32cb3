/*
 * Holds a searched value string with its creation time as Long.
 */
package entities

data class SearchEntity(
    @JvmField val searchValue: String,
    @JvmField val creationDate: Long,
)
