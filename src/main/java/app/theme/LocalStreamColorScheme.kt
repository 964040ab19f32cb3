/*
 * LocalStreamColorScheme refers to StreamTheme.darkMaterialTheme, as LocalStreamColors does.
 */
package app.theme

val LocalStreamColorScheme = StreamTheme.darkMaterialTheme
