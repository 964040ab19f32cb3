package app.window

import app.domain.AgeRating
import pl.zalsavan.stream.R

/**
 * Maps an age rating to its drawable resource id, returning null when no rating is given.
 */
object RatingIconMapper {
    fun ratingIconRes(rating: AgeRating?): Int? = when (rating) {
        null -> null
        AgeRating.FOR_ALL -> R.drawable.ic_rating_all
        AgeRating.RATING_16 -> R.drawable.ic_rating_16
        AgeRating.RATING_18 -> R.drawable.ic_rating_18
        AgeRating.RATING_7 -> R.drawable.ic_rating_7
        AgeRating.RATING_12 -> R.drawable.ic_rating_12
    }
}
