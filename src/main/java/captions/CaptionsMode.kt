/*
 * Makes screen.StatusBarStrategy usable as CaptionsMode in this package.
 */
package captions

typealias CaptionsMode = screen.StatusBarStrategy
