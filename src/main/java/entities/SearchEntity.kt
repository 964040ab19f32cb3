package entities

/**
 * Equality covers searchValue and creationDate, so the same text saved at different times gives
 * distinct entries.
 */
data class SearchEntity(
    val searchValue: String,
    val creationDate: Long,
)
