/*
 * Holds a color, title and click handler and, when invoked as a composable lambda, renders
 * StationButton with them.
 */
package app.broadcast.ui

import androidx.compose.runtime.Composable

class CardContentWrapper(
    private val color: Long,
    private val title: String,
    private val onClick: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        StationButton(
            color = color,
            title = title,
            onClick = onClick
        )
    }
}
