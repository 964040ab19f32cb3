/*
 * Gives screen.ScreenFragment the second name ScreenInfo in this package.
 */
package app.display

typealias ScreenInfo = screen.ScreenFragment
