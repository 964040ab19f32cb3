/*
 * Gathers fixed shapes built with g_2, e_2 and f_2; defaultShapes becomes the Material Shapes that
 * StreamTheme.StreamThemeContent passes to MaterialTheme.
 */
package app.theme

import androidx.compose.ui.unit.dp
import ui.shape.e_2
import ui.shape.f_2
import ui.shape.g_2
import androidx.compose.material.Shapes

object ShapeValues {

    val defaultShapes = Shapes(
        small = g_2.a(4.dp),
        medium = g_2.a(6.dp),
        large = g_2.a(12.dp),
    )

    val smallShape = g_2.b(16.dp, 16.dp, 0.dp, 0.dp)

    val mediumShape = g_2.a(5.dp)

    val largeShape = g_2.a(8.dp)

    /**
     * shapeLeft and shapeRight take the same values in mirrored order: shapeLeft puts 50.dp on the
     * first and last arguments, shapeRight on the middle two.
     */
    val shapeLeft = g_2.b(50.dp, 0.dp, 0.dp, 50.dp)
    val shapeRight = g_2.b(0.dp, 50.dp, 50.dp, 0.dp)

    val pillShape = g_2.b(50.dp, 50.dp, 50.dp, 50.dp)

    val cornerShape = e_2(50f).let { corner ->
        f_2(corner, corner, corner, corner)
    }

    val tileShape = g_2.a(8.dp)

    /**
     * The bottom navigation bar: rounded top corners, as the sheets have.
     */
    val bottomNavigationShape = g_2.b(16.dp, 16.dp, 0.dp, 0.dp)

}
