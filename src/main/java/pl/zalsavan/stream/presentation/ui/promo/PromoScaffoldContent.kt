package pl.zalsavan.stream.presentation.ui.promo

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import appbar.LogoTopAppBar
import appbar.NavIconClose
import pl.zalsavan.stream.presentation.ui.promo.PromoFragment.PromoAction

/**
 * The logo bar of the promo screen; its close icon goes back to the home feed.
 */
@Composable
fun PromoScaffoldContent(action: (PromoAction) -> Unit) {
    LogoTopAppBar(
        navigationIcon = {
            NavIconClose(onClick = remember(action) { { action(PromoAction.CuMainNavigate) } })
        }
    )
}
