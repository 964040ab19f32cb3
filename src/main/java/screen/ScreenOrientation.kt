/*
 * Lets code name the system-bar strategy enum (ON, OFF, AUTO) ScreenOrientation.
 */
package screen

typealias ScreenOrientation = StatusBarStrategy
