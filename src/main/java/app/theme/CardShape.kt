/*
 * CardShape is ShapeValues.tileShape, the shape StreamShapes.card also holds.
 */
package app.theme

val CardShape = ShapeValues.tileShape
