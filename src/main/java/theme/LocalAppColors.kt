/*
 * Exposes StreamTheme.darkMaterialTheme at package level under the name LocalAppColors.
 */
package theme

import app.theme.StreamTheme

val LocalAppColors = StreamTheme.darkMaterialTheme
