/*
 * Picks one stream from a set of media sources, builds a local ExoPlayer for it, and hands
 * playback between that player and a Cast receiver. load() selects the stream, checks DRM support
 * and either starts playback at once or first runs a VAST decode. startPlayback() rebuilds the
 * local player and calls switchPlayer(), which moves the position and play state from the old
 * player to the new one. The audio, video and subtitle choices go through the shared track
 * selector and are published through three state flows. The local player, the ads loader and the
 * VAST decoder each have their own release step, and load() and release() call them in order.
 */
package app.playback

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout


import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.drm.UnsupportedDrmException
import com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.ads.AdsLoader
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.util.EventLogger
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.common.images.WebImage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

import org.json.JSONException
import org.json.JSONObject

import pl.zalsavan.player.playback.model.PlaybackState
import pl.zalsavan.stream.presentation.ui.video.TvpStreamPlayerView

import java.util.Collections

import kotlin.math.absoluteValue

import listeners.ViewEventListener
import player.model.FormatComparator
import player.model.LoadOptions
import player.model.MediaDescription
import player.model.Sources
import player.model.SourceBase
import player.model.StreamInfo
import player.model.VideoSource
import player.model.VideoSourceWithFormats
import player.format.MpegFormat
import player.format.TrackFormat
import player.format.VideoFormat
import app.audio.AudioFormatKey
import app.stream.subs.SubsTrackFormat
import app.elretec.DecoderRequestFactory
import app.elretec.VastWebDecoder
import app.ads.cookie.VastCookieStore
import app.events.BaseRepository
import cast.RemoteCastPlayer
import drm.DrmSupportVerifier
import events.AppEventListener
import exceptions.NoVideoSourcesException
import exceptions.UnsupportedVideoSourceException
import mapping.ProgramMapper
import ads.VastDecoderUrlProvider
import vastrequest.VastDecodeRequest

/**
 * Marker for "no window index known"; when the resume window equals it, switchPlayer() seeks only
 * within the current item.
 */
private const val UNKNOWN_ERROR_POSITION: Int = -1

/**
 * Owns the local and cast players, the IMA ads loader and the VAST decode request, and is the Cast
 * session listener and the ads-loader provider for each local player it builds. It keeps one local
 * player at a time: every startPlayback() releases the previous one first.
 */
class PlaybackController(
    val context: Context,
    val playerParams: PlayerParams,
    vastDecoderUrlProvider: VastDecoderUrlProvider.Default,
    drmSupportVerifier: DrmSupportVerifier
) : SessionAvailabilityListener, AdsLoader.Provider {

    // region DRM -------------------------------------------------------------

    val drmVerifier: DrmSupportVerifier = drmSupportVerifier

    // endregion

    // region player's stuff --------------------------------------------------
    val mPlayerConfig: PlayerConfig = PlayerConfig(playerParams)
    /**
     * Holds at most one pending web decode request in decoderRequest; load() and
     * releaseVastDecoder() release it before dropping it.
     */
    val vastDecoder = DecoderRequestFactory(context, vastDecoderUrlProvider, VastCookieStore(context))
    val mSourceParser: ProgramMapper = ProgramMapper()
    /**
     * The ad overlay frame handed to the media source factory; attachView() moves it into
     * whichever player view is current.
     */
    val adViewHolder = AdOverlayProvider(context.applicationContext)
    var loadOptions: LoadOptions = LoadOptions.DEFAULT

    /**
     * Recreated by every startPlayback() on the main dispatcher with a SupervisorJob, and
     * cancelled and cleared by releasePlayer().
     */
    var scope: CoroutineScope? = null
    var dispatchContext: Job? = null

    /**
     * Hold the user's current track choices; each one is null until a choice is made and is reset
     * to null by load().
     */
    val currentVideoFormat =
        MutableStateFlow<VideoFormat?>(null)
    val currentAudioFormat =
        MutableStateFlow<AudioFormatKey?>(null)
    val currentSubtitleFormat =
        MutableStateFlow<SubsTrackFormat?>(null)

    init {
        MutableStateFlow(false)
    }

    /**
     * The last Sources given to load(); kept for reloads and for the title, tokenizer and
     * time-shift data sent to the cast receiver.
     */
    var pendingRequest: Sources? = null
    /**
     * The stream actually chosen by load() or selectVideoFormat(); switchPlayer() and
     * refreshMediaSource() rebuild media from it.
     */
    var currentSource: SourceBase? = null
    /**
     * Whichever of localPlayer and castPlayer is playing, or null; only switchPlayer() sets it to
     * a player, and releasePlayer() and startPlayback() clear it.
     */
    var activePlayer: Player? = null
    /** The player in use, local or cast, as the screens read it. */
    val player: Player?
        get() = activePlayer
    /** The same player, under the name the live screen's handler reads. */
    val playback: Player?
        get() = activePlayer
    var castPlayer: RemoteCastPlayer? = null
    var localPlayer: ExoPlayer? = null
    var playerView: PlayerView? = null

    /**
     * Emits an (audio, video, subtitle) Triple whenever any of the three flows changes; since they
     * are state flows, a first value is emitted as soon as it is collected.
     */
    val combinedState = combine(
        currentAudioFormat,
        currentVideoFormat,
        currentSubtitleFormat,
    ) { audioFormat, videoFormat, subsFormat ->
        Triple(audioFormat, videoFormat, subsFormat)
    }

    /**
     * Track groups and renderer indexes used as keys for the selection overrides; while a group is
     * null, the matching select method does nothing, and the indexes stay 0 until assigned.
     */
    var videoTrackGroups: TrackGroupArray? = null
    var subtitleTrackGroups: TrackGroupArray? = null
    var audioTrackGroups: TrackGroupArray? = null

    var videoRendererIndex: Int = 0
    var subtitleRendererIndex: Int = 0
    var audioRendererIndex: Int = 0

    // endregion

    // region ad-related ------------------------------------------------------

    val contentPlaybackParams: PlaybackParameters = PlaybackParameters.DEFAULT
    /**
     * Both values are PlaybackParameters.DEFAULT here, so syncAdPlaybackMode() sets the same
     * parameters for ads and content.
     */
    val adPlaybackParams: PlaybackParameters = contentPlaybackParams
    val audioAttributes: AudioAttributes =
        AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_MOVIE).setUsage(C.USAGE_MEDIA).build()

    init {
        EventLogger(playerParams.trackSelector, "PLAYER_" + "EventLogger")
    }

    /**
     * Built lazily by getAdsLoader() and reused until releaseAdsLoader() releases it and sets it
     * to null.
     */
    var mImaAdsLoader: ImaAdsLoader? = null
    /**
     * Each entry is added to every new local player as a Player.Listener in startPlayback();
     * entries added later take effect only with the next player.
     */
    val castListeners = ArrayList<CastSessionListener>()
    val analyticsListeners = ArrayList<AnalyticsListener>()
    var analyticsListener: ViewEventListener? = null
    /**
     * One-shot resume state: saved before a quality switch or a re-selection rebuilds the player,
     * then used and cleared by switchPlayer().
     */
    var lastPlaybackState: PlaybackState? = null
    var eventBuffer: BaseRepository? = null
    var appEventListener: AppEventListener? = null
    var progressListener: ProgressListener? = null
    var adEventListener: AdEvent.AdEventListener? = null
    /**
     * Ad tag for the media item; while it is set, load() skips the VAST decode and
     * buildMediaSource() attaches an ads configuration.
     */
    var adTagUri: Uri? = null
    val playerListener = TrackSelectionListener(this)
    val localPlayerListener = PlaybackAnalyticsListener(this)

    // endregion

    override fun onCastSessionAvailable() {
        // Switches to the cast player before telling the listeners, so they already see it as the
        // active player; if there is no cast player, switchPlayer() returns at once.
        if (Log.isLoggable(TAG, Log.DEBUG)) Log.d(TAG, "cast session available")
        switchPlayer(castPlayer)
        castListeners.forEach { it.onCastSessionAvailable() }
    }

    override fun onCastSessionUnavailable() {
        if (Log.isLoggable(TAG, Log.DEBUG)) Log.d(TAG, "cast session unavailable")
        // Moves playback back to the local player, which resumes from the cast player's position
        // unless the cast player had ended.
        switchPlayer(localPlayer)
        castListeners.forEach { it.onCastSessionUnavailable() }
    }

    override fun getAdsLoader(adsConfiguration: MediaItem.AdsConfiguration): AdsLoader? {
        // The loader is created once and then reused, so the adEventListener in effect at that
        // moment stays bound to it until releaseAdsLoader() runs.
        if (null == mImaAdsLoader) {
            if (Log.isLoggable(TAG, Log.DEBUG)) Log.d(TAG, "Preparing ads loader")

            val adsSettings = ImaSdkFactory.getInstance().createImaSdkSettings()
            adsSettings.setDebugMode(false)
            adsSettings.setAutoPlayAdBreaks(true)
            adsSettings.language = "pl"

            // Ad preload is allowed 10000 ms and ad media loading 15000 ms; ads set before the
            // start position are still played.
            mImaAdsLoader = ImaAdsLoader.Builder(context.applicationContext)
                .setAdPreloadTimeoutMs(10000L)
                .setMediaLoadTimeoutMs(15000)
                .setFocusSkipButtonWhenAvailable(true)
                .setPlayAdBeforeStartPosition(true)
                .setAdEventListener(adEventListener)
                .setImaSdkSettings(adsSettings)
                .build()
        }
        return mImaAdsLoader
    }

    fun load(sources: Sources, loadOptions: LoadOptions) {
        if (Log.isLoggable(TAG, Log.DEBUG)) Log.d(TAG, "Loading media")

        // The track choices belong to the old media, so they are cleared before anything else,
        // even when this call later throws.
        currentVideoFormat.value = null
        currentAudioFormat.value = null
        currentSubtitleFormat.value = null

        // The old player and any pending decode are released before validation, so a load that
        // throws still leaves nothing playing.
        releasePlayer()
        releaseVastDecoder()

        this.loadOptions = loadOptions
        pendingRequest = sources

        val videoFormats = sources.videoFormats
        // An empty format list throws NoVideoSourcesException; pendingRequest already holds the
        // new sources by then.
        if (videoFormats.isEmpty()) {
            throw NoVideoSourcesException()
        }

        val hlsSources = mSourceParser.filterByMimeType(sources, "application/x-mpegurl")
        val dssSources = mSourceParser.filterByMimeType(sources, "application/vnd.ms-ss")
        val dashSources = mSourceParser.filterByMimeType(sources, "application/dash+xml")
        val mp4Sources = mSourceParser.filterByMimeType(sources, "video/mp4")

        // Preference order is HLS, DASH, MP4, then the ms-ss type; the first listed source of the
        // winning type is used, except for MP4. With none of the four types,
        // UnsupportedVideoSourceException is thrown.
        val videoSource: SourceBase = when {
            hlsSources.isNotEmpty() -> SourceBase(
                hlsSources.first(),
                sources.mediaDurationSec,
                sources.vastUrl,
                sources.subtitlesUrl
            )
            dashSources.isNotEmpty() -> SourceBase(
                dashSources.first(),
                sources.mediaDurationSec,
                sources.vastUrl,
                sources.subtitlesUrl
            )
            mp4Sources.isNotEmpty() -> {
                // the highest bitrate starts playing, every mp4 source stays selectable
                val single = mp4Sources.maxByOrNull { it.totalBitrate }!!
                val formats = mp4Sources.map { MpegFormat(it.url, it.totalBitrate) }

                VideoSourceWithFormats(
                    single,
                    formats.sortedWith(FormatComparator<MpegFormat>()),
                    sources.mediaDurationSec,
                    sources.vastUrl,
                    sources.subtitlesUrl
                )
            }
            dssSources.isNotEmpty() -> SourceBase(
                dssSources.first(),
                sources.mediaDurationSec,
                sources.vastUrl,
                sources.subtitlesUrl
            )
            else -> {
                throw UnsupportedVideoSourceException()
            }
        }

        // A Widevine-protected stream on a device that fails the DRM check throws
        // UnsupportedDrmException instead of starting.
        if (videoSource.videoSource.widevineDrm != null && !drmVerifier.isDrmSupported()) {
            throw UnsupportedDrmException(UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME)
        }

        // A null or empty VAST URL releases the ads loader and starts without ads; an existing ad
        // tag, or a URL of only whitespace, starts at once.
        val vastUrl = videoSource.vastUrl
        if (!vastUrl.isNullOrEmpty()) {
            if (null != adTagUri) {
                startPlayback(videoSource)
            } else {
                if (vastUrl.isBlank()) {
                    startPlayback(videoSource)
                } else {
                    // Duration is sent as an absolute value in seconds, and 0 when it is unknown;
                    // for example, -3600 becomes 3600.
                    val duration = videoSource.durationSec?.absoluteValue ?: 0L
                    val callback = VastDecoderCallback(this, videoSource)
                    val decoder = vastDecoder
                    val request = VastDecodeRequest(
                        decoder.urlProvider.provideUrl(),
                        vastUrl,
                        duration
                    )
                    val webDecoder = VastWebDecoder(decoder.context, decoder.cookieCache, request)
                    // Any earlier decode request is released first, so at most one decode runs at
                    // a time.
                    decoder.decoderRequest?.release()
                    decoder.decoderRequest = null
                    // decoderRequest is set only after the page load and the timeout have both been
                    // scheduled. If either throws, no decoder is recorded and the callback's error
                    // path runs at once, on this same call stack.
                    try {
                        webDecoder.listener = callback
                        // The timeout is 8000 ms, so the decode callback is given 8 s before
                        // the timeout runs.
                        webDecoder.start()
                        decoder.decoderRequest = webDecoder
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        decoder.decoderRequest = null
                        callback.onError()
                    }
                }
            }
        } else {
            releaseAdsLoader()
            startPlayback(videoSource)
        }
    }

    /**
     * Builds the ExoPlayer media item for a source: URI, mapped MIME type, optional ad tag,
     * optional sideloaded subtitles and optional Widevine license.
     */
    fun buildMediaSource(source: SourceBase): MediaItem {
        val mediaItemBuilder = MediaItem.Builder()
        val videoSource = source.videoSource

        mediaItemBuilder.setUri(videoSource.url?.let(Uri::parse))
        // Maps the source MIME types to the ones ExoPlayer checks, for example "video/mp4" to
        // "application/mp4"; unknown types pass through unchanged.
        mediaItemBuilder.setMimeType(when (videoSource.mimeType) {
            "application/x-mpegurl" -> "application/x-mpegURL"
            "application/dash+xml" -> "application/dash+xml"
            "application/vnd.ms-ss" -> "application/vnd.ms-sstr+xml"
            "video/mp4" -> "application/mp4"
            else -> videoSource.mimeType
        })

        adTagUri?.let {
            mediaItemBuilder.run {
                setAdsConfiguration(MediaItem.AdsConfiguration.Builder(it).build())
            }
        }

        // Sideloaded subtitles are added only when a subtitles URL is present.
        source.subtitlesUrl?.let {
            val subtitles = listOf(MediaItem.SubtitleConfiguration.Builder(Uri.parse(it)).build())
            mediaItemBuilder.setSubtitleConfigurations(if (subtitles.isNotEmpty()) {
                Collections.unmodifiableList(ArrayList(subtitles))
            } else {
                Collections.emptyList()
            })
        }

        // A DRM configuration is added only when a Widevine entry with a license proxy URL exists.
        videoSource.widevineDrm?.let {
            it.widevineProxyUrl?.let { licenseUrl ->
                mediaItemBuilder.setDrmConfiguration(
                    MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID).setLicenseUri(Uri.parse(licenseUrl)).build()
                )
            }
        }

        return mediaItemBuilder.build()
    }

    /**
     * Always builds a fresh local player, so calling it again with a new source, as
     * selectVideoFormat() does, resets the player's state apart from lastPlaybackState.
     */
    fun startPlayback(source: SourceBase) {
        currentSource = source
        releasePlayer()

        val config = mPlayerConfig
        val builder = ExoPlayer.Builder(config.context)
        builder.setBandwidthMeter(config.bandwidthMeter)
        builder.setLoadControl(config.loadControl)
        builder.setTrackSelector(config.trackSelector)
        val params = config.config
        // Uses this controller as the ads loader provider and the shared overlay as the ad view
        // provider, so IMA ads run through getAdsLoader().
        val mediaSourceFactory = DefaultMediaSourceFactory(params.dataSourceFactory, DefaultExtractorsFactory())
        mediaSourceFactory.setAdViewProvider(adViewHolder)
        mediaSourceFactory.setAdsLoaderProvider(this)
        mediaSourceFactory.setDataSourceFactory(params.mediaSourceFactory)
        builder.setMediaSourceFactory(mediaSourceFactory)
        builder.setSeekForwardIncrementMs(params.maxBufferMs)
        builder.setSeekBackIncrementMs(params.minBufferMs)
        val player = builder.build()

        // The shared listeners are attached to each new player, because the old player and its
        // listener registrations were released.
        castListeners.forEach { player.addListener(it) }
        analyticsListeners.forEach { player.addAnalyticsListener(it) }

        // The true argument asks the player to manage audio focus.
        player.setAudioAttributes(audioAttributes, true)

        player.addListener(playerListener)
        player.addAnalyticsListener(localPlayerListener)
        localPlayer = player

        // The cast player is created once; if the shared CastContext cannot be obtained,
        // castPlayer stays null and only local playback is used.
        if (null == castPlayer) {
            var newCastPlayer: RemoteCastPlayer? = null
            var castContext: CastContext? = null
            try {
                castContext = CastContext.getSharedInstance(context)
            } catch (ex: Exception) {
                // without a cast context there is no cast player
            }
            if (castContext != null) {
                newCastPlayer = RemoteCastPlayer(castContext)
                newCastPlayer.setEnabled(true)
            }
            castPlayer = newCastPlayer
        }

        scope?.let { it.cancel() }
        scope = CoroutineScope(
            SupervisorJob().plus(Dispatchers.Main)
        )

        val cast = castPlayer
        if (cast != null) {
            cast.sessionAvailabilityListener = this
            // Clearing activePlayer when it is the cast player stops switchPlayer() from returning
            // early, so the new source is still loaded on the receiver.
            if (activePlayer === cast) activePlayer = null
        }
        // A cast player with a remote media client means a session is connected, so playback goes
        // there; otherwise it goes to the local player.
        switchPlayer(if (cast == null || cast.remoteMediaClient == null) localPlayer else cast)
    }

    /**
     * Clearing adTagUri means the next load() runs a fresh VAST decode instead of reusing the old
     * tag.
     */
    fun releaseAdsLoader() {
        adTagUri = null

        val adsLoader = mImaAdsLoader
        if (adsLoader != null) {
            if (Log.isLoggable(TAG, Log.DEBUG)) Log.d(TAG, "Releasing AdsLoader")

            adsLoader.release()
        }
        mImaAdsLoader = null
    }

    fun releasePlayer() {
        scope?.let { it.cancel() }
        scope = null

        localPlayer?.let { player ->
            if (Log.isLoggable(TAG, Log.DEBUG)) Log.d(TAG, "Releasing player")

            // Reports the stopped position in whole seconds; for example, 125400 ms gives 125.
            analyticsListener?.onStreamFinish(
                StreamInfo(
                    ((localPlayer?.currentPosition ?: 0L) / 1000L).toInt(),
                    localPlayer?.playWhenReady ?: false
                )
            )
            castListeners.forEach { listener ->
                localPlayer?.currentPosition
                localPlayer?.duration
                // Listeners are told before the player is released.
                listener.onPlayerReleased()
            }

            player.release()
        }

        // activePlayer is cleared only if it was the local player, so an active cast player stays
        // active.
        if (activePlayer === localPlayer) {
            activePlayer = null
        }

        localPlayer = null
    }

    /** Stops the active player, local or remote, keeping its media. */
    fun stop() {
        activePlayer?.stop()
    }

    /** Releases everything the controller holds: the local player, the ads loader and the VAST decoder. */
    fun release() {
        releasePlayer()
        releaseAdsLoader()
        releaseVastDecoder()
    }

    fun releaseVastDecoder() {
        if (Log.isLoggable(TAG, Log.DEBUG)) Log.d(TAG, "Releasing VastDecoder")
        vastDecoder.decoderRequest?.release()
        vastDecoder.decoderRequest = null
    }

    fun refreshMediaSource() {
        // With a local player and a current source, the item is rebuilt and prepared again in
        // place; the return skips the full reload below.
        localPlayer?.let { player ->
            currentSource?.let { buildMediaSource(it) }?.let { mediaItem ->
                val mediaItems = Collections.singletonList(mediaItem)
                // The window index and position are kept, so the refreshed source resumes where
                // it was.
                player.setMediaItems(mediaItems, false)
                player.prepare()
                return
            }
        }

        // Without a local player or source, the last request is loaded again from the start with
        // default options.
        pendingRequest?.let {
            load(it, LoadOptions.DEFAULT)
        }
    }

    fun selectAudioFormat(audioFormat: AudioFormatKey) {
        // Does nothing until audio track groups are known; the override is keyed by the audio
        // renderer index and that group array.
        audioTrackGroups?.let {
            currentAudioFormat.value = audioFormat

            playerParams.trackSelector.run {
                parameters = buildUponParameters()
                    .setSelectionOverride(
                        audioRendererIndex,
                        it, DefaultTrackSelector.SelectionOverride(audioFormat.groupIndex, audioFormat.formatIndex)
                    ).build()
            }
        }
    }

    fun reselectTracks() {
        // A source with MP4 formats can only change quality by reloading, so the position is saved
        // and the request loaded again, which starts at the highest bitrate; other sources drop
        // the video override and go back to adaptive selection.
        if (currentSource is VideoSourceWithFormats) {
            pendingRequest?.let { request ->
                val state = activePlayer?.let { player ->
                    val windowIndex = player.currentMediaItemIndex
                    val positionMs = player.currentPosition
                    val playWhenReady = player.playWhenReady
                    PlaybackState(positionMs, windowIndex, playWhenReady)
                }
                if (state != null) {
                    lastPlaybackState = state
                }

                load(request, LoadOptions.DEFAULT)
            }
        } else {
            playerParams.trackSelector.run {
                parameters = buildUponParameters().clearSelectionOverrides(videoRendererIndex).build()
            }
        }

        currentVideoFormat.value = null
    }

    fun selectSubtitleFormat(subsFormat: SubsTrackFormat) {
        subtitleTrackGroups?.let {
            // Re-enables the subtitle renderer along with the override, which undoes
            // disableSubtitles().
            currentSubtitleFormat.value = subsFormat

            playerParams.trackSelector.run {
                parameters = buildUponParameters()
                    .setSelectionOverride(
                        subtitleRendererIndex,
                        it, DefaultTrackSelector.SelectionOverride(subsFormat.groupIndex, subsFormat.formatIndex)
                    )
                    .setRendererDisabled(subtitleRendererIndex, false)
                    .build()
            }
        }
    }

    fun selectVideoFormat(videoFormat: VideoFormat) {
        // An MP4 format restarts playback on the chosen URL while keeping the full format list,
        // and the saved state lets switchPlayer() resume at the same position. Any other format
        // must be a TrackFormat and becomes a track-selector override.
        if (videoFormat is MpegFormat) {
            currentSource?.let { source ->
                if (source is VideoSourceWithFormats) {
                    val state = activePlayer?.let { player ->
                        val windowIndex = player.currentMediaItemIndex
                        val positionMs = player.currentPosition
                        val playWhenReady = player.playWhenReady
                        PlaybackState(positionMs, windowIndex, playWhenReady)
                    }
                    if (state != null) {
                        lastPlaybackState = state
                    }

                    startPlayback(
                        VideoSourceWithFormats(
                            VideoSource("video/mp4", videoFormat.bitrate, videoFormat.url),
                            source.availableFormats,
                            source.durationSec,
                            source.vastUrl,
                            source.subtitlesUrl
                        )
                    )
                }
            }
        } else {
            // Callers must pass either an MpegFormat or a TrackFormat here; any other type fails
            // the cast.
            val trackFormat = videoFormat as TrackFormat
            videoTrackGroups?.let {
                playerParams.trackSelector.run {
                    parameters = buildUponParameters()
                        .setSelectionOverride(
                            videoRendererIndex,
                            it, DefaultTrackSelector.SelectionOverride(trackFormat.groupIndex, trackFormat.formatIndex)
                        ).build()
                }
            }
        }

        // The chosen format is published even when no player or track groups exist yet.
        currentVideoFormat.value = videoFormat
    }

    /**
     * Moves playback to the given player, carrying over position and play state; passing the
     * already active player or null does nothing.
     */
    fun switchPlayer(player: Player?) {
        if (activePlayer == player || null == player) return

        if (player == localPlayer) {
            playerView?.player = localPlayer
        } else {
            playerView?.player = castPlayer
        }

        val options = loadOptions
        var seekToMs = options.positionMs
        val oldPlayer = activePlayer
        val cast = castPlayer

        // Switching to the cast player takes the position from the old player unless it has ended
        // (state 4, STATE_ENDED), then empties the old player.
        if (player === cast) {
            if (oldPlayer != null) {
                if (oldPlayer.playbackState != 4) {
                    seekToMs = oldPlayer.currentPosition
                    oldPlayer.playWhenReady
                    oldPlayer.currentMediaItemIndex
                }
                oldPlayer.stop()
                oldPlayer.clearMediaItems()
            }

            // Any negative position becomes -1 before it is sent to the receiver; for example,
            // -5000 becomes -1.
            if (seekToMs < 0L) seekToMs = -1L

            currentSource?.let { source ->
                val request = pendingRequest
                // Without a request, a blank, non-live description is used.
                val description = request?.mediaDescription ?: MediaDescription("", null, null, false)
                val tokenizerUrl = request?.castTokenizerUrl
                val timeShiftEnabled = request?.timeShiftEnabled

                val metaData = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
                val subtitle = description.subtitle
                metaData.putString(MediaMetadata.KEY_SUBTITLE, if (!subtitle.isNullOrEmpty()) subtitle else "")
                metaData.putString(MediaMetadata.KEY_TITLE, description.title)
                val imageUrl = description.imageUrl
                if (!TextUtils.isEmpty(imageUrl)) {
                    metaData.addImage(WebImage(Uri.parse(imageUrl)))
                }

                val castVideoSource = source.videoSource
                Log.d("stream url ", castVideoSource.url)
                val customData = JSONObject()

                // Custom data keys are added only when present: tokenizerUrl when non-empty,
                // timeshiftEnabled when known, and licenseUrl when the Widevine proxy URL is
                // non-empty.
                tokenizerUrl?.takeIf { it.isNotEmpty() }?.let {
                    customData.put("tokenizerUrl", it)
                }
                timeShiftEnabled?.let {
                    customData.put("timeshiftEnabled", it)
                }

                val mediaInfoBuilder = MediaInfo.Builder(castVideoSource.url)
                    .setContentType(castVideoSource.mimeType)
                    .setMetadata(metaData)

                // Live descriptions use the live stream type; everything else is buffered.
                if (description.isLive) {
                    mediaInfoBuilder.setStreamType(MediaInfo.STREAM_TYPE_LIVE)
                } else {
                    mediaInfoBuilder.setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                }

                castVideoSource.castShouldUseFMP4?.let {
                    if (it) mediaInfoBuilder.setHlsVideoSegmentFormat("fmp4")
                }

                // A non-empty subtitles URL becomes a single TTML text track with id 1.
                source.subtitlesUrl?.takeIf { it.isNotEmpty() }?.let { url ->
                    val tracks = ArrayList<MediaTrack>()
                    val subtitlesTrack: MediaTrack = MediaTrack.Builder(
                        1,
                        MediaTrack.TYPE_TEXT
                    )
                        .setContentType("application/ttml+xml")
                        .setContentId(url)
                        .setLanguage("pl")
                        .setSubtype(MediaTrack.SUBTYPE_SUBTITLES)
                        .build()

                    tracks.add(subtitlesTrack)
                    mediaInfoBuilder.setMediaTracks(tracks)
                }

                castVideoSource.widevineDrm?.let {
                    it.widevineProxyUrl.takeIf { it.isNotEmpty() }?.let {
                        try {
                            customData.put("licenseUrl", it)
                        } catch (ex: JSONException) {
                            ex.printStackTrace()
                        }
                    }
                }

                mediaInfoBuilder.setCustomData(customData)
                val mediaInfo = mediaInfoBuilder.build()

                // The load is sent only when the cast player has a remote media client; otherwise
                // nothing is sent.
                castPlayer?.remoteMediaClient?.let { client ->
                    client.load(
                        MediaLoadRequestData.Builder()
                            .setMediaInfo(mediaInfo)
                            .setQueueData(null)
                            .setCurrentTime(if (seekToMs == -9223372036854775807L) -1L else seekToMs)
                            .build()
                    )
                }
            }

        } else if (player === localPlayer) {
            val playWhenReady: Boolean
            var windowIndex = UNKNOWN_ERROR_POSITION

            // Coming back from cast resumes from the receiver's position, window and play state
            // unless it has ended; otherwise lastPlaybackState is used once and cleared, falling
            // back to the load options.
            if (oldPlayer != null && oldPlayer === cast) {
                val oldCastPlayer = oldPlayer as RemoteCastPlayer
                if (oldCastPlayer.playbackState != 4) {
                    seekToMs = oldCastPlayer.currentPosition
                    playWhenReady = oldCastPlayer.playWhenReady
                    windowIndex = oldCastPlayer.currentMediaItemIndex
                } else {
                    playWhenReady = options.autoPlay
                }
            } else {
                val state = lastPlaybackState
                if (state != null) {
                    // For example, a saved state of window 0 at 42000 ms leads to seekTo(0, 42000)
                    // below.
                    if (state.resumeStateWindow != UNKNOWN_ERROR_POSITION) {
                        windowIndex = state.resumeStateWindow
                        seekToMs = state.resumeStatePosition
                    }
                    lastPlaybackState = null
                    playWhenReady = state.playWhenReady
                } else {
                    playWhenReady = options.autoPlay
                }
            }

            // The old player is stopped and emptied before the new one loads, so only one plays.
            if (oldPlayer != null) {
                oldPlayer.stop()
                oldPlayer.clearMediaItems()
            }

            currentSource?.let { source ->
                val mediaItem = buildMediaSource(source)
                val exoPlayer = player as ExoPlayer
                exoPlayer.playWhenReady = playWhenReady

                val mediaItems = Collections.singletonList(mediaItem)
                // The position reset here is replaced by the seek below.
                exoPlayer.setMediaItems(mediaItems, true)

                // An existing IMA loader must be given the player that plays its ads.
                mImaAdsLoader?.let { adsLoader ->
                    adsLoader.setPlayer(player)
                }

                if (windowIndex != UNKNOWN_ERROR_POSITION) {
                    exoPlayer.seekTo(windowIndex, seekToMs)
                } else {
                    exoPlayer.seekTo(seekToMs)
                }

                exoPlayer.prepare()
            }
        }

        // Set last, so the early return above compares against the player that was actually
        // loaded.
        activePlayer = player
    }

    /**
     * Gets both Cast session changes and every local player's events, plus a call just before each
     * local player is released.
     */
    interface CastSessionListener : Player.Listener {
        fun onCastSessionAvailable()
        fun onCastSessionUnavailable()
        fun onPlayerReleased()
    }

    /**
     * Unbinds the old view and takes the ad frame out of its current parent first, because a view
     * with a parent cannot be added to another one.
     */
    fun attachView(playerViewArg: TvpStreamPlayerView?) {
        playerView?.player = null

        val adView = adViewHolder.frameLayout
        (adView.parent as ViewGroup?)?.removeView(adView)
        if (playerViewArg != null) {
            // The new view shows whichever player is active, local or cast.
            playerViewArg.player = activePlayer
            playerViewArg.adViewGroup.addView(adViewHolder.frameLayout, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT))
        }
        playerView = playerViewArg
    }

    /** The live screen's settings actions, under the names its handler calls. */
    fun selectAudio(audioFormat: AudioFormatKey) = selectAudioFormat(audioFormat)

    fun selectQuality(videoFormat: VideoFormat) = selectVideoFormat(videoFormat)

    fun selectSubtitles(subsFormat: SubsTrackFormat) = selectSubtitleFormat(subsFormat)

    fun reload() = refreshMediaSource()

    /** Does what a tap on the attached view's options (settings) button does. */
    fun showSettings() {
        (playerView as? TvpStreamPlayerView)?.let { it.optionsClickListener?.onClick(it) }
    }

    /**
     * Disables the subtitle renderer and drops its override, so a later selectSubtitleFormat() has
     * to set both again.
     */
    fun disableSubtitles() {
        val localParams = playerParams.trackSelector.buildUponParameters()
        localParams.setRendererDisabled(subtitleRendererIndex, true)
        subtitleTrackGroups?.let { localParams.clearSelectionOverride(subtitleRendererIndex, it) }

        playerParams.trackSelector.parameters = localParams.build()
    }

    interface ProgressListener {
        fun onProgress(currentPosition: Long, duration: Long)
    }

    companion object {
        val TAG: String = "PLAYER_" + "PlaybackControl"

        /**
         * Looks only at the local player; with none, the ad frame is left as it is.
         */
        fun syncAdViewVisibility(playbackControl: PlaybackController) {
            playbackControl.localPlayer?.let {
                val message = "syncAdsView: isPlayingAd - ${it.isPlayingAd}"
                if (Log.isLoggable(TAG, Log.DEBUG)) Log.d(TAG, message)
                // The ad frame is shown while isPlayingAd is true and hidden with GONE otherwise.
                when (it.isPlayingAd) {
                    true -> playbackControl.adViewHolder.frameLayout?.visibility = View.VISIBLE
                    false -> playbackControl.adViewHolder.frameLayout?.visibility = View.GONE
                }
            }
        }

        /**
         * Parameters are written only when they differ, so unchanged ones are not set again on
         * each call.
         */
        fun syncAdPlaybackMode(playbackControl: PlaybackController) {
            playbackControl.localPlayer?.let {
                if (it.isPlayingAd) {
                    if (it.playbackParameters != playbackControl.adPlaybackParams) {
                        it.playbackParameters = playbackControl.adPlaybackParams
                    }
                } else {
                    if (it.playbackParameters != playbackControl.contentPlaybackParams) {
                        it.playbackParameters = playbackControl.contentPlaybackParams
                    }
                }
            }
        }
    }
}
