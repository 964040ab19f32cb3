package pl.zalsavan.stream.presentation.ui.cu

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

internal class IntStateSetter(
    val state: MutableState<Int>,
) : (IntSize) -> Unit {

    override fun invoke(it: IntSize) {
        // Stores the size's height into state; each write notifies readers of that MutableState.
        state.value = it.height
    }
}
