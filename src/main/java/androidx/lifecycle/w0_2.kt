package androidx.lifecycle

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Shrunk name of Compose runtime's SnapshotStateKt: `D` is mutableStateOf with the default policy. */
object w0_2 {
    fun <T> D(value: T): MutableState<T> = mutableStateOf(value)
}
