package app.palette

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.theme.StreamColorScheme
import app.theme.StreamTheme

/**
 * The colour scheme the enclosing theme provides.
 */
@Composable
@ReadOnlyComposable
fun currentPalette(): StreamColorScheme = StreamTheme.darkMaterialTheme.current
