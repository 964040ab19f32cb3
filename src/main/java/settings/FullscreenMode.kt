/*
 * Lets the settings package name screen.StatusBarStrategy FullscreenMode.
 */
package settings

typealias FullscreenMode = screen.StatusBarStrategy
