package carousel

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The program page's sticky layout: [selectedContent] is the header that collapses as [content]
 * scrolls, keeping [selectedIndex] pixels (the top bar's height) of it.
 */
@Composable
fun Carousel(
    state: CarouselState,
    selectedIndex: Int,
    content: @Composable () -> Unit,
    selectedContent: @Composable () -> Unit,
) = ExpandableLayout(Modifier, state, selectedIndex, selectedContent, content)
