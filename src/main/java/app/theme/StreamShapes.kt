package app.theme

/**
 * The shapes of the content cards.
 */
object StreamShapes {
    val card = ShapeValues.tileShape
}
