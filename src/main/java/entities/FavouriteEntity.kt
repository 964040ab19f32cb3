package entities

/**
 * This is a data class, so equality and hashing compare both id and creationDate.
 */
data class FavouriteEntity(
    val id: String,
    val creationDate: Long,
)
