package pl.zalsavan.stream.presentation.ui.video

import androidx.appcompat.app.c0_2
import androidx.compose.ui.platform.q2_2
import androidx.lifecycle.ViewModel

import app.ui.dialog.ProgramDetailsFlatMapLambda

import com.google.android.gms.internal.cast.i0_2

import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.q0_2
import kotlinx.coroutines.flow.z0_2

import app.result.Result

import app.stream.StreamLoader

class VideoDetailViewModel(
    val savedStateHandle: StreamLoader
) : ViewModel() {

    /**
     * Lazy, so the params flow is built once, on first access.
     */
    val paramsLazy = lazy { c0_2.k(null) }

    val stateLazy = lazy {
        // flatMapLatest cancels the inner stream for old params as soon as new params arrive.
        val stream = paramsFlow()
            .flatMapLatest(ProgramDetailsFlatMapLambda(null, this))
        i0_2.O(stream, q2_2.C(this), z0_2.a_2.b, Result.Loading)
    }

    fun paramsFlow(): q0_2<VideoDetailParams> = paramsLazy.value

}
