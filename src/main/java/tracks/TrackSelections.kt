/*
 * Lets the tracks package name the player's TrackSelections type without its package.
 */
package tracks

typealias TrackSelections = pl.zalsavan.player.playback.trackselection.TrackSelections
