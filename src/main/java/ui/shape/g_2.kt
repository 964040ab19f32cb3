package ui.shape

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.unit.Dp

/**
 * The rounded-corner shape factories under their shrunk names: `a` the circle shape, `a(size)` the
 * same corner size on all four corners, `b(...)` one size per corner.
 */
object g_2 {
    val a: RoundedCornerShape = CircleShape

    fun a(size: Dp): RoundedCornerShape = androidx.compose.foundation.shape.RoundedCornerShape(size)

    fun b(topStart: Dp, topEnd: Dp, bottomEnd: Dp, bottomStart: Dp): RoundedCornerShape =
        androidx.compose.foundation.shape.RoundedCornerShape(topStart, topEnd, bottomEnd, bottomStart)
}
