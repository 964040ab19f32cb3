/*
 * Defines two Material Typography sets, compact and large, that fill the same thirteen slots from
 * one four-weight Roboto family and one white base color. For each slot the two sets share weight,
 * letter spacing and alpha and differ mainly in size: the large set adds 3 sp to every slot except
 * body1, which grows by 6 sp (14 to 20) and also gets a different line height. The sets are
 * independent literal copies, so a change to a slot in one set does not carry over to the other.
 */
package app.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import pl.zalsavan.stream.R

object AppTypography {
    /**
     * Base color for every style; slots dim it with copy(alpha), which returns a new Color and
     * leaves this one unchanged. h1 to h5 and body1 use 0.95, h6 uses 0.9, subtitle1 uses 0.8, and
     * subtitle2, body2, button, caption and overline use it at full strength.
     */
    private val white = PaletteColors.colorWhite

    /**
     * Binds each of four weights to a bundled font resource, so a style's fontWeight picks the
     * file: Light, Normal, Medium or Bold. Every style in both sets asks for Normal, Medium or
     * Bold, or leaves weight unset as caption does; none asks for Light.
     */
    private val fontFamily = FontFamily(
        listOf(
            Font(R.font.roboto_light, FontWeight.Light),
            Font(R.font.roboto_regular, FontWeight.Normal),
            Font(R.font.roboto_medium, FontWeight.Medium),
            Font(R.font.roboto_bold, FontWeight.Bold)
        )
    )

    /**
     * Compact sizes run from 10 sp (h6) to 24 sp (h1). Letter spacing is given in sp, so its share
     * of the glyph size varies by slot: h1 has 0.48 / 24 = 0.02 em, h4 has 2.24 / 14 = 0.16 em,
     * overline 0.96 / 12 = 0.08 em. Only h3, h6 and body1 set a line height.
     */
    val typographyCompact = Typography(
        h1 = TextStyle(
            color = white.copy(alpha = 0.95f),
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily,
            letterSpacing = 0.48.sp
        ),
        h2 = TextStyle(
            color = white.copy(alpha = 0.95f),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily,
            letterSpacing = 0.16.sp
        ),
        h3 = TextStyle(
            color = white.copy(alpha = 0.95f),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = fontFamily,
            letterSpacing = 0.28.sp,
            lineHeight = 20.sp
        ),
        h4 = TextStyle(
            color = white.copy(alpha = 0.95f),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily,
            letterSpacing = 2.24.sp
        ),
        h5 = TextStyle(
            color = white.copy(alpha = 0.95f),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = fontFamily,
            letterSpacing = 0.48.sp
        ),
        h6 = TextStyle(
            color = white.copy(alpha = 0.9f),
            fontSize = 10.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily,
            letterSpacing = (-0.1).sp,
            lineHeight = 14.sp
        ),
        subtitle1 = TextStyle(
            color = white.copy(alpha = 0.8f),
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily,
            letterSpacing = 0.12.sp
        ),
        subtitle2 = TextStyle(
            color = white,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily
        ),
        body1 = TextStyle(
            color = white.copy(alpha = 0.95f),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily,
            letterSpacing = 0.07.sp,
            lineHeight = 20.sp
        ),
        body2 = TextStyle(
            color = white,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily
        ),
        button = TextStyle(
            color = white,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily,
            letterSpacing = 1.12.sp
        ),
        caption = TextStyle(
            color = white,
            fontSize = 12.sp,
            fontFamily = fontFamily
        ),
        overline = TextStyle(
            color = white,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily,
            letterSpacing = 0.96.sp
        )
    )

    /**
     * Large sizes are the compact ones plus 3 sp, for example h1 24 to 27 and h6 10 to 13, with
     * body1 at 20 sp. Letter spacing keeps the same sp values, so its relative share shrinks: h1
     * goes from 0.02 em to 0.48 / 27 ≈ 0.018 em. h3 and h6 keep their compact line heights of 20
     * sp and 14 sp under larger text, and body1 has a 33 sp line height and sets no letter
     * spacing, where the compact body1 sets 0.07 sp.
     */
    val typographyLarge = Typography(
        h1 = TextStyle(
            color = white.copy(alpha = 0.95f),
            fontSize = 27.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily,
            letterSpacing = 0.48.sp
        ),
        h2 = TextStyle(
            color = white.copy(alpha = 0.95f),
            fontSize = 19.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily,
            letterSpacing = 0.16.sp
        ),
        h3 = TextStyle(
            color = white.copy(alpha = 0.95f),
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = fontFamily,
            letterSpacing = 0.28.sp,
            lineHeight = 20.sp
        ),
        h4 = TextStyle(
            color = white.copy(alpha = 0.95f),
            fontSize = 17.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily,
            letterSpacing = 2.24.sp
        ),
        h5 = TextStyle(
            color = white.copy(alpha = 0.95f),
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = fontFamily,
            letterSpacing = 0.48.sp
        ),
        h6 = TextStyle(
            color = white.copy(alpha = 0.9f),
            fontSize = 13.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily,
            letterSpacing = (-0.1).sp,
            lineHeight = 14.sp
        ),
        subtitle1 = TextStyle(
            color = white.copy(alpha = 0.8f),
            fontSize = 15.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily,
            letterSpacing = 0.12.sp
        ),
        subtitle2 = TextStyle(
            color = white,
            fontSize = 15.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily
        ),
        body1 = TextStyle(
            color = white.copy(alpha = 0.95f),
            fontSize = 20.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily,
            lineHeight = 33.sp
        ),
        body2 = TextStyle(
            color = white,
            fontSize = 17.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily
        ),
        button = TextStyle(
            color = white,
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily,
            letterSpacing = 1.12.sp
        ),
        caption = TextStyle(
            color = white,
            fontSize = 15.sp,
            fontFamily = fontFamily
        ),
        overline = TextStyle(
            color = white,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily,
            letterSpacing = 0.96.sp
        )
    )
}
