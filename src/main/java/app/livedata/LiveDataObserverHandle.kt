/*
 * Ends a LiveData subscription: when disposed, it removes the stored observer from the stored
 * LiveData.
 */
package app.livedata

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LiveData

class LiveDataObserverHandle(val liveData: LiveData<Any?>, val observer: StateSettingObserver) : DisposableEffectResult {
    override fun dispose() {
        liveData.removeObserver(observer)
    }
}
