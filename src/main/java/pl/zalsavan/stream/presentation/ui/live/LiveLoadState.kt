/*
 * Two-state load status: Idle, or Failure carrying the EpgPosition that goes with the error.
 */
package pl.zalsavan.stream.presentation.ui.live

import app.livetv.EpgPosition

sealed class LiveLoadState {
    object Idle : LiveLoadState()
    data class Failure(val reason: EpgPosition) : LiveLoadState()
}
