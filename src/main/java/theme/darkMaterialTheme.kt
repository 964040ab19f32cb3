/*
 * Exposes StreamTheme.darkMaterialTheme at package level, keeping its name darkMaterialTheme.
 */
package theme

import app.theme.StreamTheme

val darkMaterialTheme = StreamTheme.darkMaterialTheme
