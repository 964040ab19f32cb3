/*
 * Gives screen.StatusBarStrategy the second name CaptionsMode in this package.
 */
package app.display

typealias CaptionsMode = screen.StatusBarStrategy
