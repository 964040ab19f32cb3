/*
 * Two tab-style buttons with a fixed 32 dp height, drawn in the theme's TabShape. The caller owns
 * the selection state and passes it in together with the click handler.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.theme.TabShape

@Composable
fun PrimaryButton(
    title: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    // When selected, the tab is filled with primary and its text is on-primary. When unselected,
    // the tab is transparent and its text uses the secondary color.
    val backgroundColor = if (selected) AppTheme.colors.primary else Color.Transparent

    Tab(
        selected = selected,
        onClick = onClick,
        modifier = Modifier
            .height(32.dp)
            .background(
                color = backgroundColor,
                shape = TabShape
            ),
        text = {
            Text(
                text = title,
                color = if (selected) AppTheme.colors.onPrimary else AppTheme.colors.secondary,
                style = MaterialTheme.typography.button
            )
        }
    )
}

@Composable
fun SecondaryButton(
    title: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    // Unlike PrimaryButton, the background is always transparent. Selection only changes the text,
    // from secondary at 0.4 alpha to full secondary.
    Tab(
        selected = selected,
        onClick = onClick,
        modifier = Modifier
            .height(32.dp)
            .background(
                color = Color.Transparent,
                shape = TabShape
            ),
        text = {
            Text(
                text = title,
                color = if (selected) AppTheme.colors.secondary else AppTheme.colors.secondary.copy(alpha = 0.4f)
            )
        }
    )
}
