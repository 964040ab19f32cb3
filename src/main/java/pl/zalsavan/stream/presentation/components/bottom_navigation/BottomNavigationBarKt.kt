/*
 * Compose entry for the bottom bar. It observes section and bar visibility from
 * NavigationViewModel and slides the bar in and out. It passes four click actions and the current
 * section to the inner BottomNavigation overload.
 */
package pl.zalsavan.stream.presentation.components.bottom_navigation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState

@Composable
fun BottomNavigation(
    onNavigate: (Int) -> Unit,
    navigationViewModel: NavigationViewModel,
    theme: Int
) {
    // This is kept as a State, not delegated. The click actions then read the section current at
    // click time rather than the value from composition.
    val section = navigationViewModel.section.observeAsState(initial = NavigationState.STREAM)
    val visible by navigationViewModel.barVisible.observeAsState()

    AnimatedVisibility(
        visible = visible ?: false,
        enter = slideInVertically(initialOffsetY = { it }),
        exit = slideOutVertically(targetOffsetY = { it })
    ) {
        BottomNavigation(
            PromoClickAction(section, navigationViewModel, onNavigate),
            StreamClickAction(section, navigationViewModel, onNavigate),
            CatchUpClickAction(section, navigationViewModel, onNavigate),
            SearchClickAction(section, navigationViewModel, onNavigate),
            section.value,
            theme
        )
    }
}
