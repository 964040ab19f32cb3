/*
 * Exposes StreamTheme.lightMaterialTheme at package level under the name lightMaterialThemeColors.
 */
package theme

import app.theme.StreamTheme

val lightMaterialThemeColors = StreamTheme.lightMaterialTheme
