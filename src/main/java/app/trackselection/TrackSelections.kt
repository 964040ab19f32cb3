/*
 * Makes the player's TrackSelections type reachable from app.trackselection as well.
 */
package app.trackselection

typealias TrackSelections = pl.zalsavan.player.playback.trackselection.TrackSelections
