package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Every literal carries 0xFF in its top byte; results are passed as Colors into StreamColorScheme.
 */
object PaletteColors {
    val colorDarkNavy = Color(0xFF030F1E)
    val colorBlue = Color(0xFF1B2533)
    val colorTeal = Color(0xFF333C48)
    val colorGreen = Color(0xFF3F4853)
    val colorLightBlue = Color(0xFF9A9FA4)
    val colorSlate = Color(0xFF1678FD)
    val colorSteel = Color(0xFF175FC1)
    val colorWhite = Color(0xFFFFFFFF)
    val colorRed = Color(0xFFFF0000)
    val colorGray = Color(0xFF374351)
    val colorSilver = Color(0xFFED2222)
    val colorMist = Color(0xFFED4A4A)
}
