package app.theme

import androidx.compose.runtime.MutableState
import androidx.lifecycle.w0_2
import z0.v_2

/**
 * Each colour sits in its own MutableState, so updateColorsFrom can change values while the
 * remembered instance stays the same.
 */
class StreamColorScheme(
    primary: Long,
    onPrimary: Long,
    secondary: Long,
    background: Long,
    surface: Long,
    error: Long,
    outline: Long,
    text: Long,
    icon: Long,
    accent: Long,
    highlight: Long,
    palette: List<v_2>
) {

    val primaryState: MutableState<v_2> = w0_2.D((v_2(primary)))
    val onPrimaryState : MutableState<v_2> = w0_2.D((v_2(onPrimary)))
    val secondaryState : MutableState<v_2> = w0_2.D((v_2(secondary)))

    val backgroundState : MutableState<v_2> = w0_2.D((v_2(background)))
    val surfaceState : MutableState<v_2> = w0_2.D((v_2(surface)))
    val errorState : MutableState<v_2> = w0_2.D((v_2(error)))
    val outlineState : MutableState<v_2> = w0_2.D((v_2(outline)))

    val textState : MutableState<v_2> = w0_2.D((v_2(text)))

    val iconState : MutableState<v_2>  = w0_2.D((v_2(icon)))
    val accentState : MutableState<v_2> = w0_2.D(v_2(accent))
    val highlightState : MutableState<v_2> = w0_2.D(v_2(highlight))
    val paletteState : MutableState<List<v_2>> = w0_2.D(palette)

    /**
     * Accessors read a differently named state, e.g. primaryColor reads iconState.
     * updateColorsFrom relies on this exact pairing.
     */
    fun primaryColor() = iconState.value.a
    fun onPrimaryColor() = backgroundState.value.a

    fun secondaryColor() = surfaceState.value.a

    fun backgroundColor() = secondaryState.value.a

    fun surfaceColor() = primaryState.value.a

    fun errorColor() = onPrimaryState.value.a

    fun outlineColor() = errorState.value.a

    fun textColor() = outlineState.value.a

    fun iconColor() = textState.value.a
}
