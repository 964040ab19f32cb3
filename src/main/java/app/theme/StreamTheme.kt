/*
 * Installs the app theme: StreamThemeContent measures the window, picks typography and a
 * ResponsiveDimensions set, then nests the dimensions provider, the colour provider and
 * MaterialTheme around the content. Composables read the chosen values through StreamTheme.colors
 * and StreamTheme.dimensions, which read two static composition locals. The colour provider keeps
 * one remembered scheme and copies state values into it on each composition.
 */
package app.theme

import android.content.res.Configuration
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import app.window.WindowInfo
import app.window.rememberScreenSize

object StreamTheme {

    /**
     * palette has six entries: transparent, four alpha steps on colorDarkNavy at 0.2 to 0.8, then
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
        palette = listOf(
            Color.Transparent,
            PaletteColors.colorDarkNavy.copy(alpha = 0.2f),
            PaletteColors.colorDarkNavy.copy(alpha = 0.4f),
            PaletteColors.colorDarkNavy.copy(alpha = 0.6f),
            PaletteColors.colorDarkNavy.copy(alpha = 0.8f),
            PaletteColors.colorDarkNavy
        )
    )

    /**
     * Holds dimensions; unlike darkMaterialTheme it has a default, so reading dimensions outside
     * StreamDimensionsProvider yields compactDimensions instead of throwing. Being static, a newly
     * provided value recomposes the whole provided subtree rather than only its readers.
     */
    val lightMaterialTheme = staticCompositionLocalOf { ResponsiveDimensions.compactDimensions }

    /**
     * This default lambda throws IllegalStateException through error(); StreamColorProvider binds
     * a scheme with provides for its content.
     */
    val darkMaterialTheme = staticCompositionLocalOf<StreamColorScheme> {
        error("No StreamColorPalette provided")
    }

    /**
     * The colour scheme and the dimensions the enclosing StreamThemeContent provides.
     */
    val colors: StreamColorScheme
        @Composable
        @ReadOnlyComposable
        get() = darkMaterialTheme.current

    val dimensions: ThemeColors
        @Composable
        @ReadOnlyComposable
        get() = lightMaterialTheme.current

    /**
     * `StreamTheme { ... }` wraps content in the app theme, as StreamThemeContent does.
     */
    @Composable
    operator fun invoke(content: @Composable () -> Unit) = StreamThemeContent(content)

    @Composable
    fun StreamThemeContent(content: @Composable() () -> Unit) {
        val windowInfo = rememberScreenSize()

        // Compact and Medium widths both get the compact typography; only Expanded gets the
        // expanded one.
        val typography = when (windowInfo.screenWidthInfo) {
            WindowInfo.SizeInfo.Compact -> provideCompactTypography()
            WindowInfo.SizeInfo.Medium -> provideCompactTypography()
            WindowInfo.SizeInfo.Expanded -> provideExpandedTypography()
        }
        val configuration = LocalConfiguration.current

        val screenSize = windowInfo.screenWidthInfo
        // Width decides first and orientation second. A Compact width gives compactDimensions in
        // any orientation; a Medium or Expanded width gives expandedDimensions in landscape and
        // mediumDimensions otherwise, so an Expanded window in portrait pairs expanded typography
        // with mediumDimensions.
        val current = when (screenSize) {
            is WindowInfo.SizeInfo.Compact -> ResponsiveDimensions.compactDimensions
            else -> {
                when (configuration.orientation) {
                    Configuration.ORIENTATION_LANDSCAPE -> ResponsiveDimensions.expandedDimensions
                    else -> ResponsiveDimensions.mediumDimensions
                }
            }
        }

        // Dimensions wrap colours, which wrap MaterialTheme, so content inside sees both
        // StreamTheme locals and the Material values.
        StreamDimensionsProvider(dimensions = current) {
            StreamColorProvider(colors = defaultColorScheme) {
                // Every Material colour slot gets the same white with isLight false; typography
                // follows the window width.
                MaterialTheme(
                    colors = Colors(
                        primary = Color.White,
                        primaryVariant = Color.White,
                        secondary = Color.White,
                        secondaryVariant = Color.White,
                        background = Color.White,
                        surface = Color.White,
                        error = Color.White,
                        onPrimary = Color.White,
                        onSecondary = Color.White,
                        onBackground = Color.White,
                        onSurface = Color.White,
                        onError = Color.White,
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
        // remember keeps the first scheme object across recompositions; updateColorsFrom then
        // copies the current argument's values into that object's states, so readers recompose on
        // changed colours instead of receiving a new instance. On the first pass both are the same
        // object, so every state is rewritten with its own value.
        val localStreamColorPalette = remember { colors }
        updateColorsFrom(localStreamColorPalette, colors)

        CompositionLocalProvider(
            darkMaterialTheme provides localStreamColorPalette,
            content = content
        )
    }

    @Composable
    fun StreamDimensionsProvider(
        dimensions: ThemeColors,
        content: @Composable () -> Unit
    ) {
        // With no key, remember keeps the first dimensions passed; a recomposition with a
        // different set still provides the remembered one.
        val localStreamDimens = remember { dimensions }
        CompositionLocalProvider(
            lightMaterialTheme provides localStreamDimens,
            content = content
        )

    }

    fun updateColorsFrom(
        local: StreamColorScheme,
        to: StreamColorScheme
    ) {
        // Each write pairs a state with a permuted function of to, and the permutations cancel:
        // surfaceColor() reads primaryState, errorColor() reads onPrimaryState, primaryColor()
        // reads iconState, so every state receives the state of the same name from to.
        with(local) {
            primaryState.value = to.surfaceColor()
            onPrimaryState.value = to.errorColor()
            secondaryState.value = to.backgroundColor()
            backgroundState.value = to.onPrimaryColor()
            surfaceState.value = to.secondaryColor()
            errorState.value = to.outlineColor()
            outlineState.value = to.textColor()
            textState.value = to.iconColor()
            iconState.value = to.primaryColor()
            accentState.value = to.accentState.value
            highlightState.value = to.highlightState.value
            paletteState.value = to.paletteState.value
        }
    }
}
