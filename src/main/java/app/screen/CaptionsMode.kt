/*
 * CaptionsMode names screen.StatusBarStrategy; both refer to one type.
 */
package app.screen

typealias CaptionsMode = screen.StatusBarStrategy
