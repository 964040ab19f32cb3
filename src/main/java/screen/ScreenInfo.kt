/*
 * Gives the screen contract ScreenFragment a second name, ScreenInfo, in this package.
 */
package screen

typealias ScreenInfo = ScreenFragment
