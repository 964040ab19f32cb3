package pl.zalsavan.stream.presentation.components.bottom_navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import pl.zalsavan.stream.presentation.ui.BottomNavigationContent
import pl.zalsavan.stream.presentation.ui.MainActivity

/**
 * MainActivity's bottom bar: each section's tap navigates through the controller by action id.
 * It is BottomNavigationContent, which reads [viewModel] from the activity that shows the bar.
 */
@Composable
fun BottomNavigationBar(
    navController: NavController,
    viewModel: NavigationViewModel,
    screenWidth: Int,
) {
    BottomNavigationContent(navController, LocalContext.current as MainActivity, screenWidth)
}
