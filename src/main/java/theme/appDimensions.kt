/*
 * Exposes StreamTheme.lightMaterialTheme at package level under the name appDimensions.
 */
package theme

import app.theme.StreamTheme

val appDimensions = StreamTheme.lightMaterialTheme
