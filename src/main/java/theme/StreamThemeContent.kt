/*
 * Wraps content in StreamTheme.StreamThemeContent, callable by its plain name from here.
 */
package theme

import androidx.compose.runtime.Composable
import app.theme.StreamTheme

@Composable
fun StreamThemeContent(content: @Composable () -> Unit) = StreamTheme.StreamThemeContent(content)
