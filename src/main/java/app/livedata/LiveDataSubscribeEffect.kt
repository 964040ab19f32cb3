/*
 * Serves as the body of a Compose DisposableEffect that mirrors a LiveData into a MutableState:
 * invoking it registers a StateSettingObserver tied to the lifecycle owner, and the returned
 * handle removes that same observer when the effect is disposed.
 */
package app.livedata

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner

class LiveDataSubscribeEffect(private val liveData: LiveData<Any?>, private val lifecycleOwner: LifecycleOwner, private val state: MutableState<Any?>) :
        (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val observer = StateSettingObserver(state).also {
            liveData.observe(lifecycleOwner, it)
        }
        return LiveDataObserverHandle(liveData, observer)
    }
}
