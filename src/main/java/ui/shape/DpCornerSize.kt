/*
 * Converts a fixed dp corner size to pixels with the given density, ignoring the shape's size; at
 * density 2, size 4 gives 8px.
 */
package ui.shape

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

/**
 * CornerSize that represents an absolute dp size
 */
class DpCornerSize(val size: Float) : CornerSize {
    override fun toPx(shapeSize: Size, density: Density) = with(density) { size.dp.toPx() }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DpCornerSize) return false
        if (this.size.dp != other.size.dp) return false
        return true
    }

    override fun hashCode(): Int {
        return size.hashCode()
    }

    override fun toString(): String {
        // Only size is interpolated, followed by literal text: size 4 prints CornerSize(size =
        // 4.0.dp).
        return "CornerSize(size = $size.dp)"
    }
}
