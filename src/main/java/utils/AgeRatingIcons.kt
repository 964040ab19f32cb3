package utils

import androidx.annotation.DrawableRes
import app.domain.AgeRating
import pl.zalsavan.stream.R

/**
 * The badge shown in the player for an age rating.
 */
@DrawableRes
fun ageRatingIconRes(ageRating: AgeRating): Int =
    when (ageRating) {
        AgeRating.FOR_ALL -> R.drawable.ic_rating_all
        AgeRating.RATING_7 -> R.drawable.ic_rating_7
        AgeRating.RATING_12 -> R.drawable.ic_rating_12
        AgeRating.RATING_16 -> R.drawable.ic_rating_16
        AgeRating.RATING_18 -> R.drawable.ic_rating_18
    }
