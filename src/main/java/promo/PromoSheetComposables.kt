/*
 * Provides the indicator lambda for a swipe-refresh: a scaling indicator on the dark theme's
 * secondary colour, clipped to shape g_2.a.
 */
package promo

import androidx.compose.runtime.Composable
import ui.shape.g_2
import androidx.compose.ui.unit.Dp as e_2
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState as k_2
import theme.darkMaterialTheme

internal object PromoSheetComposables {

    /**
     * The Dp argument goes positionally into SwipeRefreshIndicator's refresh trigger distance.
     */
    val sheetContentLambda: @Composable (state: k_2, padding: e_2) -> Unit = { state, padding ->
        SwipeRefreshIndicator(
            state,
            padding,
            scale = true,
            backgroundColor = darkMaterialTheme.current.secondaryColor,
            shape = g_2.a,
        )
    }
}
