package theme

import androidx.compose.runtime.Composable
import app.theme.StreamTheme

/**
 * The settings screens use the app theme.
 */
@Composable
fun SettingsTheme(content: @Composable () -> Unit) = StreamTheme.StreamThemeContent(content)
