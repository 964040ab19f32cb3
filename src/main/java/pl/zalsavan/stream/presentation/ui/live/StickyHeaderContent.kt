/*
 * Draws a sticky header tile for a lazy list. It builds a modifier from stickyHeaderModifier and
 * the four tilePaddings values through h0_2.H, then offsets and scales it. The result is passed
 * with the tile shape and fixed arguments to f0.n_2.a.
 */
package pl.zalsavan.stream.presentation.ui.live

import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.draw.scale
import androidx.compose.ui.unit.dp
import com.google.android.gms.internal.cast.e0_2
import com.google.android.gms.internal.cast.h0_2
import common.tilePaddings
import app.livetv.LiveTvComposables
import app.theme.ShapeValues

private class StickyHeaderContent(
    private val offsetX: Float,
    private val offsetY: Float,
    private val scale: Float,
) :
   @Composable (LazyItemScope.()->Unit) {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        val shape = ShapeValues.tileShape
        val baseModifier = stickyHeaderModifier()
        val start = tilePaddings().start
        val end = tilePaddings().end
        // The y offset is negated, so a positive offsetY moves the header up by that many dp. The
        // scale is applied after the offset.
        val modifier = h0_2.H(baseModifier, start, tilePaddings().top, end, tilePaddings().bottom)
            .absoluteOffset(x = offsetX.dp, y = (-offsetY).dp)
            .scale(scale)
        f0.n_2.a(
            modifier,
            shape,
            z0.v_2.b,
            e0_2.a(),
            4,
            LiveTvComposables.spacerLambda
        )
    }
}
