/*
 * LocalStreamDimensions is StreamTheme.lightMaterialTheme, as LocalDimensions is.
 */
package app.theme

val LocalStreamDimensions = StreamTheme.lightMaterialTheme
