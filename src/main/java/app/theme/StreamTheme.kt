package app.theme

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.y0_2
import app.window.WindowInfo
import app.window.rememberW
import com.google.android.gms.internal.cast.i0_2
import f0.a2_2
import f0.r_2
import i0.d3_2
import i0.m0_2
import z0.v_2

/**
 * Holds the default colour scheme, the dimension and colour holders, and the composables that
 * provide them.
 */
object StreamTheme {

    /**
     * palette has six entries: v_2.g, four v_2.b steps on colorDarkNavy at 0.2 to 0.8, then
     * colorDarkNavy itself.
     */
    val defaultColorScheme = StreamColorScheme(
        primary = PaletteColors.colorWhite,
        onPrimary = PaletteColors.colorDarkNavy,
        secondary = PaletteColors.colorRed,
        background = PaletteColors.colorDarkNavy,
        surface = PaletteColors.colorWhite,
        error = PaletteColors.colorBlue,
        outline = PaletteColors.colorTeal,
        text = PaletteColors.colorGreen,
        icon = PaletteColors.colorSlate,
        accent = PaletteColors.colorSteel,
        highlight = PaletteColors.colorSilver,
        palette = i0_2.G(
            v_2(v_2.g),
            v_2(v_2.b(PaletteColors.colorDarkNavy, 0.2f)),
            v_2(v_2.b(PaletteColors.colorDarkNavy, 0.4f)),
            v_2(v_2.b(PaletteColors.colorDarkNavy, 0.6f)),
            v_2(v_2.b(PaletteColors.colorDarkNavy, 0.8f)),
            v_2(PaletteColors.colorDarkNavy)
        )
    )

    /**
     * This default lambda yields compactDimensions.
     */
    private val lightMaterialTheme = d3_2 { ResponsiveDimensions.compactDimensions }

    /**
     * This default lambda throws IllegalStateException through error(); StreamColorProvider binds
     * a scheme with b() for its content.
     */
    private val darkMaterialTheme = d3_2<StreamColorScheme> {
        error("No StreamColorPalette provided")
    }

    @Composable
    fun StreamThemeContent(content: @Composable() () -> Unit) {
        val windowInfo = rememberW()

        // Medium width shares compact typography; only Expanded differs. As an expression, this
        // when must cover every SizeInfo case.
        val typography = when (windowInfo.screenWidthInfo) {
            WindowInfo.SizeInfo.Compact -> provideCompactTypography()
            WindowInfo.SizeInfo.Medium -> provideCompactTypography()
            WindowInfo.SizeInfo.Expanded -> provideExpandedTypography()
        }
        val configuration = y0_2.a_5.current

        val screenSize = windowInfo.screenWidthInfo
        // Width class comes first: a compact window stays compact even in landscape, and only
        // wider windows check orientation.
        val current = when (screenSize) {
            is WindowInfo.SizeInfo.Compact -> ResponsiveDimensions.compactDimensions
            else -> {
                when (configuration.orientation) {
                    Configuration.ORIENTATION_LANDSCAPE -> ResponsiveDimensions.expandedDimensions
                    else -> ResponsiveDimensions.mediumDimensions
                }
            }
        }

        // Dimensions wrap colours, which wrap the Material theme, so content sees all three.
        StreamDimensionsProvider(dimensions = current) {
            StreamColorProvider(colors = defaultColorScheme) {
                // Every Material colour slot gets the same v_2.f with isLight false; typography
                // follows the window width.
                a2_2.a(
                    colors = r_2(
                        primary = v_2.f,
                        primaryVariant = v_2.f,
                        secondary = v_2.f,
                        secondaryVariant = v_2.f,
                        background = v_2.f,
                        surface = v_2.f,
                        error = v_2.f,
                        onPrimary = v_2.f,
                        onSecondary = v_2.f,
                        onBackground = v_2.f,
                        onSurface = v_2.f,
                        onError = v_2.f,
                        isLight = false
                    ),
                    shapes = ShapeValues.defaultShapes,
                    typography = typography,
                    content = content
                )
            }
        }
    }

    @Composable
    fun StreamColorProvider(
        colors: StreamColorScheme,
        content: @Composable () -> Unit
    ) {
        // The first scheme is kept across recompositions; later values are copied into it, so its
        // states keep their identity.
        val localStreamColorPalette = remember { colors }
        updateColorsFrom(localStreamColorPalette, colors)

        m0_2.a(
            darkMaterialTheme.b(localStreamColorPalette),
            content = content
        )
    }

    @Composable
    fun StreamDimensionsProvider(
        dimensions: ThemeColors,
        content: @Composable () -> Unit
    ) {
        // Only the first dimensions value is kept here; there is no update step as there is for
        // colours.
        val localStreamDimens = remember { dimensions }
        m0_2.a(
            lightMaterialTheme.b(localStreamDimens),
            content = content
        )

    }

    /**
     * Each local state ends up with its namesake from to: primaryState gets to.surfaceColor(),
     * which reads to.primaryState.
     */
    fun updateColorsFrom(
        local: StreamColorScheme,
        to: StreamColorScheme
    ) {
        with(local) {
            primaryState.value = v_2(to.surfaceColor())
            onPrimaryState.value = v_2(to.errorColor())
            secondaryState.value = v_2(to.backgroundColor())
            backgroundState.value = v_2(to.onPrimaryColor())
            surfaceState.value = v_2(to.secondaryColor())
            errorState.value = v_2(to.outlineColor())
            outlineState.value = v_2(to.textColor())
            textState.value = v_2(to.iconColor())
            iconState.value = v_2(to.primaryColor())
            // These three bypass the accessors; paletteState receives the same List reference, not
            // a copy.
            accentState.value = v_2( to.accentState.value.a)
            highlightState.value = v_2( to.highlightState.value.a)
            paletteState.value = to.paletteState.value
        }
    }
}
