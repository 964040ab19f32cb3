/*
 * Shows a single line of the pager empty-state string resource in the h2 style, centered both
 * horizontally and vertically within all the available space.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import pl.zalsavan.stream.R
import app.theme.StreamTheme

@Composable
fun EmptyState() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val textStyle = MaterialTheme.typography.h2
        val text = stringResource(R.string.pager_empty_state)
        // The dark theme surface color at half alpha renders the message dimmed rather than at
        // full strength.
        val textColor = StreamTheme.darkMaterialTheme.current.surfaceColor.copy(alpha = 0.5f)
        Text(
            text = text,
            color = textColor,
            style = textStyle,
        )
    }
}
