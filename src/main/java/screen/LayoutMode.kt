/*
 * Lets code name the system-bar strategy enum (ON, OFF, AUTO) LayoutMode.
 */
package screen

typealias LayoutMode = StatusBarStrategy
