/*
 * Hosts the bottom navigation bar in Compose. It passes a navigate callback bound to the given
 * NavController, along with the activity's navigation view model and the current destination.
 */
package pl.zalsavan.stream.presentation.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import pl.zalsavan.stream.presentation.components.bottom_navigation.BottomNavigation

@Composable
internal fun BottomNavigationContent(
    navController: NavController,
    mainActivity: MainActivity,
    currentDestination: Int
) {
    val navigate = NavigateFunctionReference(navController)
    BottomNavigation(navigate, mainActivity.navigationViewModel, currentDestination)
}
