/*
 * Holds a fixed lazy-list item that PromoList appends after the promoted cards as 80 dp of blank
 * space.
 */
package promo

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope as f_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object PromoComposables {

    val itemContentLambda: @Composable f_2.() -> Unit = {
        Spacer(Modifier.height(80.dp))
    }
}
