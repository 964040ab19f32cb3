/*
 * ActionButtonShape is the large shape from ShapeValues, the same value.
 */
package app.theme

val ActionButtonShape = ShapeValues.largeShape
