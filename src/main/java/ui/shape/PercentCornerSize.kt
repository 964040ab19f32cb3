package ui.shape

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density

/**
 * CornerSize that represents a size relative to the Shape's size.
 *
 * @param percent the percentage of the size of the shape's bounds. This is on a
 * range of (0..100) to represent 100%.
 */
class PercentCornerSize(val percent: Float) : CornerSize {

    /**
     * The bounds are inclusive: 0 and 100 are accepted, and anything outside throws at
     * construction.
     */
    init {
        if (percent < 0.0f || percent > 100.0f) {
            throw IllegalArgumentException("The percent should be in the range of [0, 100]")
        }
    }

    override fun toPx(shapeSize: Size, density: Density): Float {
        val minDimension = shapeSize.minDimension
        // Uses a percentage of the shorter side, e.g. 50% of a 200x100 shape gives 50 px.
        return percent / 100.0f * minDimension
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PercentCornerSize) return false
        // compareTo agrees with Float.hashCode, so 0.0 and -0.0 count as different.
        if (this.percent.compareTo(other.percent) != 0) return false
        return true
    }

    override fun hashCode(): Int {
        return percent.hashCode()
    }

    override fun toString(): String {
        return "CornerSize(size = $percent%)"
    }
}
