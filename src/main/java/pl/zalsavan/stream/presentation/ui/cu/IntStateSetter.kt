package pl.zalsavan.stream.presentation.ui.cu

import androidx.compose.runtime.MutableState

internal class IntStateSetter(
    val state: MutableState<Int>,
) : (i2.j_2) -> Unit {

    override fun invoke(it: i2.j_2) {
        // Stores i2.j_2.b(it.a) into state; each write notifies readers of that MutableState.
        state.value = i2.j_2.b(it.a)
    }
}
