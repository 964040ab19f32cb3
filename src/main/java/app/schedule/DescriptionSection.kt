/*
 * Renders a broadcast's description in a full-width panel under a fixed heading, capped in height
 * and scrollable when the text is longer.
 */
package app.schedule

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.theme.StreamTheme

@Composable
fun showDescription(description: String?)
{
    val colorScheme = StreamTheme.darkMaterialTheme.current
    val topDescription = "Opis"

    // Modifier order matters here. The background comes before the height cap and scroll, so the
    // coloured panel stays at most 200dp tall while the text scrolls inside it. The padding comes
    // after verticalScroll, so the 16dp inset scrolls with the content.
    val roundedBackground =
        Modifier
            .background(color = colorScheme.containerBaseColor, shape = RectangleShape)
            .fillMaxWidth()
            .heightIn(max = 200.dp)
            .verticalScroll(rememberScrollState())
            .padding(16.dp)

    // A null description shows the heading above an empty text line.
    Column(modifier = roundedBackground) {
        // Header text
        Text(
            text = topDescription,
            style = MaterialTheme.typography.h3,
        )

        // Description text
        Text(
            text = description ?: "",
            style = MaterialTheme.typography.body1,
        )
    }
}
