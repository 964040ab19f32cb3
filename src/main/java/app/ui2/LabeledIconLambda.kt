/*
 * Composable content that draws a single icon from a drawable resource, filling its parent and
 * tinted with the theme's surface color. Its accessibility description comes from a string
 * resource.
 */
package app.ui2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.StreamTheme

internal class LabeledIconLambda(
    private val iconRes: Int,
    private val contentDescriptionRes: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Both ids are resolved at composition, so each must be a valid resource of the matching
        // kind.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = stringResource(contentDescriptionRes),
            modifier = Modifier.fillMaxSize(),
            tint = StreamTheme.colors.surfaceColor()
        )
    }
}
