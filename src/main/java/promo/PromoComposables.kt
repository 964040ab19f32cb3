package promo

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.q2_2
import x.q1_2
import y.f_2

internal object PromoComposables {

    /**
     * Built once when the object loads; every use shares this lambda.
     */
    val itemContentLambda: @Composable f_2.() -> Unit = {
        q2_2.l(q1_2.g(u0.f_2.a_2.b, i2.e_2(80f)))
    }
}
