/*
 * Builds the live-TV screen state by merging the current selection, station EPG rows, stream
 * details, seek options, favourites and a one-off event into the single `uiState` flow. A caller
 * first passes a selection through `validateSelection`, which stores it only if it is allowed.
 * `loadStreamDataForSelection` then turns the selection into a `StreamLoader` request whose
 * outcome lands in `epgState`. Separately, `loadEpgData` fills `streamState` from the station
 * repository through `StationListMapper`. Each load cancels the previous job of its kind, so only
 * the latest request writes its state.
 */
package pl.zalsavan.stream.presentation.ui.live

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.VideoAnalyticsTracker
import app.analytics2.CompositeAnalytics
import app.domain.Occurrence2
import app.domain.StationStreamType
import app.epg.EpgRow
import app.favorites.usecase.FavoriteCheckAction
import app.favorites.usecase.FavoriteToggleAction
import app.favorites.usecase.FavoritesFlowAction
import app.livetv.EpgPosition
import app.result.Result
import app.stream.GetOccurrences
import app.stream.GetProgramTvStations
import app.stream.StreamLoader
import app.stream.UseCase
import app.ui.dialog.SeekOptions
import app.ui.dialog.StreamDetailsWithControlsConfig
import either.Either
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import pl.zalsavan.stream.presentation.ui.video.TimeShiftMode

class LiveTvViewModel(
	private val channelRepository: GetProgramTvStations,
	internal val streamRepository: GetOccurrences,
	private val streamUseCase: StreamLoader,
	favoritesFlowAction: FavoritesFlowAction,
	internal val favouritesRepository: FavoriteCheckAction,
	internal val settingsRepository: FavoriteToggleAction,
	internal val analyticsDispatcher: CompositeAnalytics,
	internal val playerRepository: VideoAnalyticsTracker,
) : ViewModel() {
	/**
	 * This flag gates `StationLiveFastSelection`: such a selection loads only while the flag is
	 * true, and the flag is set back to false after that load.
	 */
	internal val isLoading = MutableStateFlow(false)

	private val epgState = MutableStateFlow<Result<StreamDetailsWithControlsConfig>?>(null)
	internal val selectionState = MutableStateFlow<LiveTvSelection>(LiveTvSelection.ClearSelection)
	internal val streamState = MutableStateFlow<Result<List<EpgRow>>?>(null)
	/**
	 * Emits only for successful stream loads. The time bar is seekable according to
	 * `isSeekable()`, and forward/backward buttons show only in `Live` mode.
	 */
	private val seekOptionsFlow =
		epgState
			.filterIsInstance<Result.Success<StreamDetailsWithControlsConfig>>()
			.map { it.data.playbackControlsConfig }
			.map {
				SeekOptions(
					isTimeBarSeekable = it.isSeekable(),
					forwardBackwardShowing = it is TimeShiftMode.Live,
				)
			}
	internal val channelState =
		MutableStateFlow<Occurrence2?>(null)
	internal val pullToRefresh = MutableStateFlow(false)
	internal val event = MutableStateFlow(Event())

	/**
	 * A failed favourites result becomes an empty list, so the screen sees no favourites instead
	 * of an error.
	 */
	private val favouritesFlow =
		favoritesFlowAction
			.favoritesFlow(UseCase.NoParams)
			.map {
				it.getRightOrNull() ?: emptyList()
			}

	/**
	 * Kept so that each new load call can cancel the previous one of the same kind before
	 * starting.
	 */
	private var epgLoadJob: Job? = null
	private var streamLoadJob: Job? = null

	// The values arrive in the order of the flows passed to combine.
	val uiState: StateFlow<LiveTvState> =
		combine<Any?, LiveTvState>(
			selectionState,
			streamState,
			seekOptionsFlow,
			channelState,
			pullToRefresh,
			favouritesFlow,
			epgState,
			event,
		) { values ->
			LiveTvState(
				values[0] as LiveTvSelection,
				values[1] as Result<List<EpgRow>>?,
				values[2] as SeekOptions?,
				values[3] as Occurrence2?,
				values[4] as Boolean,
				values[5] as List<String>,
				values[6] as Result<StreamDetailsWithControlsConfig>?,
				values[7] as Event,
			)
		}.stateIn(
			viewModelScope,
			SharingStarted.Eagerly,
			LiveTvState(
				LiveTvSelection.ClearSelection,
				null,
				SeekOptions(
					isTimeBarSeekable = false,
					forwardBackwardShowing = false,
				),
				null,
				false,
				listOf(),
				null,
				Event(null),
			),
		)

	/**
	 * Marks the details as loading, then runs the loader. A failure becomes an error with no code.
	 * On success, the mode is `Live` (carrying the time-shift flag) when the stream is live, and
	 * `NonLive` otherwise.
	 */
	private suspend fun loadStream(request: StreamLoader.StreamRequest) {
		epgState.value = Result.Loading
		when (val result = streamUseCase.run(request)) {
			is Either.Left -> {
				epgState.value = Result.Error()
			}

			is Either.Right -> {
				val isTimeShiftEnabled = result.value.timeShiftEnabled
				val mode =
					if (result.value.isLive) {
						TimeShiftMode.Live(isTimeShiftEnabled)
					} else {
						TimeShiftMode.NonLive
					}
				epgState.value =
					Result.Success(StreamDetailsWithControlsConfig(result.value, mode))
			}
		}
	}

	/**
	 * Collects the station flow for as long as the job lives, so every new emission re-runs
	 * `StationListMapper` with the same channel id until the next call cancels it.
	 */
	fun loadEpgData(channelId: String?) {
		epgLoadJob?.cancel()
		epgLoadJob =
			viewModelScope.launch {
				streamState.value = Result.Loading
				channelRepository
					.observe(UseCase.NoParams)
					.collect {
						when (it) {
							is Either.Left -> {
								streamState.value = Result.Error()
							}

							is Either.Right -> {
								StationListMapper(this@LiveTvViewModel, channelId).invoke(it.value)
							}
						}
					}
			}
	}

	fun loadStreamDataForSelection(selection: LiveTvSelection) {
		streamLoadJob?.cancel()
		streamLoadJob =
			viewModelScope.launch {
				val request =
					when (selection) {
						is LiveTvSelection.EpgSelection -> {
							// The station stream type picks the request. A live channel uses its
							// record id. A virtual channel plays the program as VOD when the
							// program has an id, and otherwise falls back to the live request. A
							// missing type yields no request.
							when (selection.epgItem.station?.streamType) {
								StationStreamType.LIVE_CHANNEL -> {
									StreamLoader.StreamRequest.ProgramTv(selection.station.code, selection.epgItem.recordId)
								}

								StationStreamType.VIRTUAL_CHANNEL -> {
									selection.epgItem.program?.id?.let { StreamLoader.StreamRequest.Vod(it.toString()) }
										?: StreamLoader.StreamRequest.ProgramTv(selection.station.code, selection.epgItem.recordId)
								}

								else -> {
									null
								}
							}
						}

						is LiveTvSelection.StationLiveSelection -> {
							StreamLoader.StreamRequest.ProgramTv(selection.station.code, null)
						}

						is LiveTvSelection.StationLiveFastSelection -> {
							StreamLoader.StreamRequest.ProgramTv(selection.station.code, null)
						}

						LiveTvSelection.ClearSelection -> {
							null
						}
					}

				// Without a request, the stream details are cleared, so `seekOptionsFlow` emits
				// nothing new.
				if (request == null) {
					epgState.value = null
					return@launch
				}

				when (selection) {
					is LiveTvSelection.EpgSelection -> {
						// These checks run before the loader is called. An EPG item that is not
						// available now ends with error 4003 and makes no network request.
						if (!selection.epgItem.isAvailableNow) {
							epgState.value = Result.Error(errorCode = 4003)
							return@launch
						}
					}

					is LiveTvSelection.StationLiveFastSelection -> {
						// A fast selection made while `isLoading` is false ends with error 4000
						// instead of loading.
						if (!isLoading.value) {
							epgState.value = Result.Error(errorCode = 4000)
							return@launch
						}
					}
					else -> Unit
				}

				loadStream(request)

				if (selection is LiveTvSelection.StationLiveFastSelection) isLoading.value = false
			}
	}

	/**
	 * Re-selecting the current selection returns `Idle` with no change. Only a live-channel EPG
	 * item whose start time is still ahead fails: for example, with `dateStart` one hour from now,
	 * the result is `Failure(EPG_IN_FUTURE)` and `selectionState` keeps its old value. Every other
	 * case stores the selection.
	 */
	fun validateSelection(selection: LiveTvSelection): LiveLoadState {
		if (selection == this.selectionState.value) return LiveLoadState.Idle
		val fail =
			selection.let { selection ->
				when (selection) {
					is LiveTvSelection.EpgSelection -> {
						val epgItem = selection.epgItem
						when (epgItem.station?.streamType) {
							StationStreamType.LIVE_CHANNEL -> {
								if (System.currentTimeMillis() > epgItem.dateStart.time) {
									null
								} else {
									EpgPosition.EPG_IN_FUTURE
								}
							}

							StationStreamType.VIRTUAL_CHANNEL -> {
								null
							}

							null -> {
								null
							}
						}
					}

					is LiveTvSelection.ClearSelection -> {
						null
					}

					is LiveTvSelection.StationLiveSelection -> {
						null
					}

					is LiveTvSelection.StationLiveFastSelection -> {
						null
					}
				}
			}
		if (fail != null) {
			return LiveLoadState.Failure(fail)
		}
		this.selectionState.value = selection
		return LiveLoadState.Idle
	}

	/**
	 * Wraps a one-off request to open the sheet for an EPG item; `null` means there is nothing to
	 * open.
	 */
	data class Event(
		val openEpgItemSheet: Occurrence2? = null,
	)

	/**
	 * The field order matches the order of the flows passed to `combine` above, which the index
	 * casts rely on.
	 */
	data class LiveTvState(
		val selection: LiveTvSelection,
		val stationsEpgRows: Result<List<EpgRow>>?,
		val playerSeekOptions: SeekOptions?,
		val currentMenuItem: Occurrence2?,
		val isLastRefreshWithPullToRefresh: Boolean,
		val allFavouritesIds: List<String>,
		val streamDetails: Result<StreamDetailsWithControlsConfig>?,
		val event: Event,
	)
}
