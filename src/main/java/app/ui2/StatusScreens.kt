/*
 * Builds loading placeholders: blank themed cards sized like stream cards, a bar sized from
 * profile and tab dimensions, and a carousel that stacks that bar over a horizontal row of five
 * card placeholders. animatedModifier returns a separate, always-visible shimmer placeholder
 * modifier for callers to attach.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.ShapeValues
import app.theme.StreamTheme
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer

@Composable
fun showStreamCardPlaceholder() {
    Card(
        modifier = Modifier
            .width(StreamTheme.dimensions.episodeCardWidth)
            .height(StreamTheme.dimensions.episodeCardHeight),
        shape = ShapeValues.tileShape,
        backgroundColor = StreamTheme.colors.primary,
        elevation = 4.dp,
    ) {}
}

@Composable
fun PlaceholderBar() {
    Box {
        Card(
            modifier = Modifier
                .width(StreamTheme.dimensions.userProfileWidth)
                .height(StreamTheme.dimensions.tabHeightVideo),
            shape = ShapeValues.tileShape,
            backgroundColor = StreamTheme.colors.outlineColor(),
        ) {}
    }
}

@Composable
fun showCarousel() {
    Box(modifier = Modifier.padding(start = StreamTheme.dimensions.itemPadding)) {
        // The first card's offset adds up: the outer item padding, then the row's 40dp padding,
        // then 80dp of content padding. The 12dp end padding only shows when scrolled to the end.
        LazyRow(
            modifier = Modifier.padding(start = 40.dp),
            state = rememberLazyListState(),
            contentPadding = PaddingValues(start = 80.dp, end = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            content = StatusRowContent,
        )
        // Drawn after the row in the same Box, so the bar sits on top of the cards at the
        // top-start corner.
        PlaceholderBar()
    }
}

@Composable
fun animatedModifier(): Modifier {
    // The shimmer sweeps white at 30% alpha over the outline-colored base.
    val highlight = PlaceholderHighlight.shimmer(highlightColor = Color.White.copy(alpha = 0.3f))
    return Modifier.placeholder(
        visible = true,
        color = StreamTheme.colors.outlineColor(),
        highlight = highlight,
    )
}
