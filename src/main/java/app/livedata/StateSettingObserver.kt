/*
 * Writes each LiveData emission, null included, into the held Compose state, so readers of that
 * state recompose.
 */
package app.livedata

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Observer

class StateSettingObserver(private val state: MutableState<Any?>) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        state.value = t
    }
}
