/*
 * Exposes StreamTheme.lightMaterialTheme at package level under the name LocalDimensions.
 */
package theme

import app.theme.StreamTheme

val LocalDimensions = StreamTheme.lightMaterialTheme
