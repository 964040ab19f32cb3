/*
 * Lets code name the system-bar strategy enum (ON, OFF, AUTO) AutoRotationState.
 */
package screen

typealias AutoRotationState = StatusBarStrategy
