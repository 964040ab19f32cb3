/*
 * Lets callers wrap content in StreamTheme.StreamThemeContent without naming StreamTheme.
 */
package app.theme

import androidx.compose.runtime.Composable

@Composable
fun StreamThemeContent(content: @Composable () -> Unit) = StreamTheme.StreamThemeContent(content)
