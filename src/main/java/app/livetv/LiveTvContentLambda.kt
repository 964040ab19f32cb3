/*
 * Composable content that always shows ProgressPlaceholder, whatever flags value it was built
 * with.
 */
package app.livetv

import androidx.compose.runtime.Composable
import pl.zalsavan.stream.presentation.ui.live.ProgressPlaceholder

class LiveTvContentLambda(private val flags: Int) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        ProgressPlaceholder()
    }
}
