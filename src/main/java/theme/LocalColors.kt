/*
 * Exposes StreamTheme.darkMaterialTheme at package level under the name LocalColors.
 */
package theme

import app.theme.StreamTheme

val LocalColors = StreamTheme.darkMaterialTheme
