/*
 * Holds a favourite identifier and its creation time as Long.
 */
package entities

data class FavouriteEntity(
    @JvmField val favouriteId: String,
    @JvmField val creationDate: Long,
)
