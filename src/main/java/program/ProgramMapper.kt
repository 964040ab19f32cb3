package program

import androidx.compose.runtime.Composable
import app.schedule.PlayButton

object ProgramMapper {

    /**
     * The programme sheet's play row: watch live when [isLive], else play.
     */
    @Composable
    fun liveToggleButton(onClick: () -> Unit, isLive: Boolean) = PlayButton(isLive, onClick)
}
