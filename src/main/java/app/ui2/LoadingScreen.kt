/*
 * Shows an indeterminate circular progress indicator centred in a box 64 dp tall. No width
 * modifier is set, so the box width follows the indicator.
 */
package app.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LoadingScreen() {
    Box(
        modifier = Modifier.height(64.dp),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator()
    }
}
