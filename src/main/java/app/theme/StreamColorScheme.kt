/*
 * Holds a colour scheme as Compose MutableState values, so composables that read a colour
 * recompose when StreamTheme.updateColorsFrom writes a new one. Reads go through three families:
 * properties such as primary that read their same-named state, functions such as primaryColor()
 * that each read a different state, and properties such as primaryColor that call those functions.
 */
package app.theme

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

class StreamColorScheme(
    primary: Color,
    onPrimary: Color,
    secondary: Color,
    background: Color,
    surface: Color,
    error: Color,
    outline: Color,
    text: Color,
    icon: Color,
    accent: Color,
    highlight: Color,
    palette: List<Color>
) {

    val primaryState: MutableState<Color> = mutableStateOf(primary)
    val onPrimaryState : MutableState<Color> = mutableStateOf(onPrimary)
    val secondaryState : MutableState<Color> = mutableStateOf(secondary)

    val backgroundState : MutableState<Color> = mutableStateOf(background)
    val surfaceState : MutableState<Color> = mutableStateOf(surface)
    val errorState : MutableState<Color> = mutableStateOf(error)
    val outlineState : MutableState<Color> = mutableStateOf(outline)

    val textState : MutableState<Color> = mutableStateOf(text)

    val iconState : MutableState<Color>  = mutableStateOf(icon)
    val accentState : MutableState<Color> = mutableStateOf(accent)
    val highlightState : MutableState<Color> = mutableStateOf(highlight)
    val paletteState : MutableState<List<Color>> = mutableStateOf(palette)

    /**
     * The functions read permuted states: primaryColor() returns iconState, onPrimaryColor()
     * returns backgroundState, and so on down to iconColor() returning textState. With
     * StreamTheme.defaultColorScheme, primary gives colorWhite but primaryColor() gives
     * colorSlate.
     */
    fun primaryColor() = iconState.value
    fun onPrimaryColor() = backgroundState.value

    fun secondaryColor() = surfaceState.value

    fun backgroundColor() = secondaryState.value

    fun surfaceColor() = primaryState.value

    fun errorColor() = onPrimaryState.value

    fun outlineColor() = errorState.value

    fun textColor() = outlineState.value

    fun iconColor() = textState.value

    /**
     * No plain property reads surfaceState or textState; among the functions, secondaryColor()
     * returns surfaceState and iconColor() returns textState.
     */
    val primary: Color
        get() = primaryState.value

    val onPrimary: Color
        get() = onPrimaryState.value

    val secondary: Color
        get() = secondaryState.value

    val background: Color
        get() = backgroundState.value

    val error: Color
        get() = errorState.value

    val accent: Color
        get() = accentState.value

    val icon: Color
        get() = iconState.value

    /**
     * Lines between list rows.
     */
    val divider: Color
        get() = outlineState.value

    /**
     * The fill of a selected row or card.
     */
    val selectedBackground: Color
        get() = accentState.value

    /**
     * The selected-tab indicator of the bottom navigation.
     */
    val indicatorColor: Color
        get() = highlightState.value

    /*
     * The same colours as properties, for the callers that read them without a call.
     */
    val primaryColor: Color
        get() = primaryColor()

    /**
     * Each of these calls the same-named function, so it carries that function's state:
     * surfaceColor reads primaryState and textColor reads outlineState.
     */
    val onPrimaryColor: Color
        get() = onPrimaryColor()

    val secondaryColor: Color
        get() = secondaryColor()

    val backgroundColor: Color
        get() = backgroundColor()

    val surfaceColor: Color
        get() = surfaceColor()

    val errorColor: Color
        get() = errorColor()

    val outlineColor: Color
        get() = outlineColor()

    val textColor: Color
        get() = textColor()

    val iconColor: Color
        get() = iconColor()
}
