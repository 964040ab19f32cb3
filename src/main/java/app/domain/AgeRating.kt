/*
 * Maps each content age rating to a fixed integer code and back; fromCode inverts code, and a null
 * or unlisted integer yields null.
 */
package app.domain

/**
 * Content age ratings - defines the minimum recommended age for audience.
 */
enum class AgeRating {
    FOR_ALL,
    RATING_16,
    RATING_18,
    RATING_7,
    RATING_12;
    
    /**
     * Codes are written out per constant instead of taken from the ordinal, so reordering the
     * constants leaves stored codes unchanged; for example, RATING_7 stays 3.
     */
    val code: Int
        get() = when (this) {
            FOR_ALL -> 0
            RATING_16 -> 1
            RATING_18 -> 2
            RATING_7 -> 3
            RATING_12 -> 4
        }
    
    companion object {
            fun fromCode(code: Int?): AgeRating? =
                when(code) {
                    0 -> FOR_ALL
                    1 -> RATING_16
                    2 -> RATING_18
                    3 -> RATING_7
                    4 -> RATING_12
                    else -> null
                }
        }
}
