/*
 * AppTheme is a second name for StreamTheme, one and the same declaration.
 */
package app.theme

typealias AppTheme = StreamTheme
