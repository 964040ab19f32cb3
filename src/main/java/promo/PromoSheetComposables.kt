package promo

import androidx.compose.runtime.Composable
import ui.shape.g_2
import c8.d_2
import c8.k_2
import i2.e_2
import theme.darkMaterialTheme

internal object PromoSheetComposables {

    /**
     * One shared lambda; darkMaterialTheme.current is read on each call, not captured here.
     */
    val sheetContentLambda: @Composable (state: k_2, padding: e_2) -> Unit = { state, padding ->
        d_2.a(
            state,
            padding,
            scale = true,
            backgroundColor = darkMaterialTheme.current.secondaryColor,
            shape = g_2.a,
        )
    }
}
