package carousel

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The program page's sticky layout: [content] (the detail) is the header that collapses as
 * [selectedContent] (the tabs) scrolls, keeping [selectedIndex] pixels (the top bar's height) of it.
 */
@Composable
fun Carousel(
    state: CarouselState,
    selectedIndex: Int,
    content: @Composable () -> Unit,
    selectedContent: @Composable () -> Unit,
) = ExpandableLayout(Modifier, state, selectedIndex, content, selectedContent)
