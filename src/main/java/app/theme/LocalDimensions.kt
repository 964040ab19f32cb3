/*
 * LocalDimensions refers to StreamTheme.lightMaterialTheme, the same object LocalStreamDimensions
 * holds.
 */
package app.theme

val LocalDimensions = StreamTheme.lightMaterialTheme
