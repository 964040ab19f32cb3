/*
 * Prebuilt lazy-list item lambdas that each emit one fixed-height spacer of 80 dp or 100 dp, held
 * as single shared instances.
 */
package cards

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object SpacerLambdas {
    val spacer80Lambda: @Composable (LazyItemScope.() -> Unit) = { Spacer(modifier = Modifier.height(80.dp)) }
    val spacer100Lambda: @Composable (LazyItemScope.() -> Unit) = { Spacer(modifier = Modifier.height(100.dp)) }
}
