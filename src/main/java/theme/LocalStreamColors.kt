/*
 * Exposes StreamTheme.darkMaterialTheme at package level under the name LocalStreamColors.
 */
package theme

import app.theme.StreamTheme

val LocalStreamColors = StreamTheme.darkMaterialTheme
