/*
 * ButtonShape is the medium shape from ShapeValues, the same value.
 */
package app.theme

val ButtonShape = ShapeValues.mediumShape
