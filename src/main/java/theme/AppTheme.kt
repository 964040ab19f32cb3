/*
 * Lets code name app.theme.StreamTheme AppTheme in the theme package.
 */
package theme

typealias AppTheme = app.theme.StreamTheme
