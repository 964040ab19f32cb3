/*
 * LocalStreamColors is StreamTheme.darkMaterialTheme, the same holder as LocalStreamColorScheme.
 */
package app.theme

val LocalStreamColors = StreamTheme.darkMaterialTheme
