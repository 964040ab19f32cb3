package pl.zalsavan.stream.presentation.components.bottom_navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import pl.zalsavan.stream.presentation.ui.NavigateFunctionReference

/**
 * MainActivity's bottom bar: each section's tap navigates through the controller by action id.
 */
@Composable
fun BottomNavigationBar(
    navController: NavController,
    viewModel: NavigationViewModel,
    screenWidth: Int,
) {
    BottomNavigation(NavigateFunctionReference(navController), viewModel, screenWidth)
}
