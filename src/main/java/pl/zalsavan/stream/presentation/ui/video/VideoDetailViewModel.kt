package pl.zalsavan.stream.presentation.ui.video

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.ui.dialog.invoke

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

import app.result.Result

import app.stream.StreamLoader

class VideoDetailViewModel(
    val savedStateHandle: StreamLoader
) : ViewModel() {

    /**
     * Lazy, so the params flow is built once, on first access.
     */
    val paramsLazy = lazy { MutableStateFlow<VideoDetailParams?>(null) }

    val stateLazy = lazy {
        // transformLatest cancels the inner stream for old params as soon as new params arrive.
        val stream = paramsFlow()
            .transformLatest { params -> invoke(this, params) }
        stream.stateIn(viewModelScope, SharingStarted.Lazily, Result.Loading)
    }

    fun paramsFlow(): MutableStateFlow<VideoDetailParams?> = paramsLazy.value

    /** The screen state, as the fragment's collector reads it. */
    val stateFlow
        get() = stateLazy.value

}
