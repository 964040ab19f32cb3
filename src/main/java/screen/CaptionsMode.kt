/*
 * Lets code name the system-bar strategy enum (ON, OFF, AUTO) CaptionsMode.
 */
package screen

typealias CaptionsMode = StatusBarStrategy
