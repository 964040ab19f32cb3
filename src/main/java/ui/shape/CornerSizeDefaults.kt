package ui.shape

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density

object CornerSizeDefaults {

    /**
     * Default [CornerSize] that represents a 0% size CornerSize where no
     * rounding is applied.
     */
    val ZeroCornerSize: CornerSize = object : CornerSize {
        // This is always zero whatever the shape size or density, so the corners stay square.
        override fun toPx(shapeSize: Size, density: Density): Float = 0f
        override fun toString(): String = "ZeroCornerSize"
    }
}
