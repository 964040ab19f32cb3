package ui.shape

/**
 * [RoundedCornerShape]factory.
 */
object RoundedCornerFactory {

    /**
     * Creates a [RoundedCornerShape] with the same [CornerSize] applied
     * to all four corners.
     *
     * @param size corner size in dp applied to all four corners
     */
    fun allCornersOf(size: Float): RoundedCornerShape {
        // One DpCornerSize is shared by all four corners, e.g. 8f gives 8 dp on each.
        val corner = DpCornerSize(size)
        return RoundedCornerShape(corner, corner, corner, corner)
    }

    /**
     * Creates a [RoundedCornerShape] with a separate dp [CornerSize]
     * for each corner.
     * @param topLeft [CornerSize] applied to top-left corner
     * @param topRight [CornerSize] applied to top-right corner
     * @param bottomRight [CornerSize] applied to bottom-right corner
     * @param bottomLeft [CornerSize] applied to bottom-left corner
     */
    fun cornersOf(
        topLeft: Float,
        topRight: Float,
        bottomRight: Float,
        bottomLeft: Float
    ): RoundedCornerShape {
        // Corners are passed clockwise from top-left, in the same order as this function's
        // parameters.
        return RoundedCornerShape(
            DpCornerSize(topLeft),
            DpCornerSize(topRight),
            DpCornerSize(bottomRight),
            DpCornerSize(bottomLeft)
        )
    }

    /**
     * A [RoundedCornerShape] with one 50% [CornerSize] shared by
     * all four corners.
     */
    val ZeroCornerSizes = run {
        // Each corner gets 50% of the shorter side, e.g. a 100x40 shape gets 20 px on each corner.
        val corner = PercentCornerSize(50f)
        RoundedCornerShape(corner, corner, corner, corner)
    }
}
