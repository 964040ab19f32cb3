package app.ui.dialog

import app.result.Result
import app.stream.StreamLoader
import either.Either
import kotlinx.coroutines.flow.MutableStateFlow
import pl.zalsavan.stream.presentation.ui.video.TimeShiftMode
import pl.zalsavan.stream.presentation.ui.video.VideoDetailParams
import pl.zalsavan.stream.presentation.ui.video.VideoDetailViewModel

/**
 * Loads the stream the video detail params name and puts the outcome into stateFlow: the stream
 * details with the time-shift mode of the controls, or an error.
 */
class StreamStateLoader(
    private val stateFlow: MutableStateFlow<Result<StreamDetailsWithControlsConfig>>,
    private val viewModel: VideoDetailViewModel,
    private val params: VideoDetailParams,
) {

    suspend fun loadStream() {
        stateFlow.value = Result.Loading
        val request = when (params) {
            is VideoDetailParams.ProgramTv -> StreamLoader.StreamRequest.ProgramTv(params.stationCode, params.recordId)
            is VideoDetailParams.Vod -> StreamLoader.StreamRequest.Vod(params.id)
        }
        when (val result = viewModel.savedStateHandle.run(request)) {
            is Either.Left -> stateFlow.value = Result.Error()
            is Either.Right -> {
                val mode = if (result.value.isLive) TimeShiftMode.Live(result.value.timeShiftEnabled) else TimeShiftMode.NonLive
                stateFlow.value = Result.Success(StreamDetailsWithControlsConfig(result.value, mode))
            }
        }
    }
}
