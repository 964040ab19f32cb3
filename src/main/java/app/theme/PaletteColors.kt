package app.theme

import com.google.android.gms.internal.cast.h0_2

/**
 * Every literal carries 0xFF in its top byte; results are passed as Long into StreamColorScheme.
 */
object PaletteColors {
    val colorDarkNavy = h0_2.h(0xFF030F1E)
    val colorBlue = h0_2.h(0xFF1B2533)
    val colorTeal = h0_2.h(0xFF333C48)
    val colorGreen = h0_2.h(0xFF3F4853)
    val colorLightBlue = h0_2.h(0xFF9A9FA4)
    val colorSlate = h0_2.h(0xFF1678FD)
    val colorSteel = h0_2.h(0xFF175FC1)
    val colorWhite = h0_2.h(0xFFFFFFFF)
    val colorRed = h0_2.h(0xFFFF0000)
    val colorGray = h0_2.h(0xFF374351)
    val colorSilver = h0_2.h(0xFFED2222)
    val colorMist = h0_2.h(0xFFED4A4A)
}
