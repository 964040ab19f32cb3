package app.ui.dialog

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.launch
import pl.zalsavan.stream.presentation.ui.video.VideoDetailParams
import pl.zalsavan.stream.presentation.ui.video.VideoDetailViewModel
import app.result.Result

// flatMapLatest transform of VideoDetailViewModel.createProgramDetailsWithStreamStateFlow:
// starts loading the stream state for the given params and emits the resulting state flow.
suspend fun VideoDetailViewModel.invoke(
    collector: FlowCollector<Result<StreamDetailsWithControlsConfig>>,
    params: VideoDetailParams?
) {
    // Starts as Loading so collectors get a state at once, even when params is null and nothing
    // loads.
    val stateFlow = MutableStateFlow<Result<StreamDetailsWithControlsConfig>>(Result.Loading)
    params?.let {
        viewModelScope.launch {
            // Runs in viewModelScope, so it is not cancelled when flatMapLatest moves on to new
            // params.
            StreamStateLoader(stateFlow, this@invoke, it).loadStream()
        }
    }
    collector.emitAll(stateFlow)
}
