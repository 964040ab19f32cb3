/*
 * Exposes ShapeValues.tileShape at package level under the name StationShape.
 */
package theme

import app.theme.ShapeValues

val StationShape = ShapeValues.tileShape
