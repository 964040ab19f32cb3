package app.theme

/**
 * The rounded tab of the selectable text buttons.
 */
val TabShape = ShapeValues.pillShape
