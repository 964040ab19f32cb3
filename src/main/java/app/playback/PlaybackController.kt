package app.playback

import android.content.Context
import android.net.Uri
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.c2_2
import androidx.compose.ui.platform.q2_2

import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.common.images.WebImage

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.internal.n_2

import org.json.JSONException
import org.json.JSONObject

import pl.zalsavan.player.playback.model.PlaybackState
import pl.zalsavan.stream.presentation.ui.video.TvpStreamPlayerView

import qh.a2_2

import ra.g0_2
import ra.p_2

import s8.b0_2
import s8.b1_2
import s8.e0_2
import s8.h0_2
import s8.o0_2
import s8.s0_2
import s8.t0_2
import s8.v0_2

import t8.x_2

import w9.r_2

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
import cast.RemoteCastPlayer
import drm.DrmSupportVerifier
import events.AppEventListener
import exceptions.NoVideoSourcesException
import exceptions.UnsupportedVideoSourceException
import mapping.ProgramMapper
import vastdecoder.VastDecoderUrlProvider
import vastrequest.VastDecodeRequest

/**
 * Marks a missing window index. It is used both as switchPlayer's default and as the value
 * compared in a saved PlaybackState.
 */
private const val UNKNOWN_ERROR_POSITION: Int = -1

class PlaybackController(
    val context: Context,
    val playerParams: PlayerParams,
    vastDecoderUrlProvider: VastDecoderUrlProvider.Factory,
    drmSupportVerifier: q2_2
) : y8.b_2, w9.h_2.a_2 {

    // region DRM -------------------------------------------------------------

    val drmVerifier: DrmSupportVerifier = drmSupportVerifier

    // endregion

    // region player's stuff --------------------------------------------------
    val mPlayerConfig: PlayerConfig = PlayerConfig(playerParams)
    val vastDecoder = DecoderRequestFactory(context, vastDecoderUrlProvider, VastCookieStore(context))
    val mSourceParser: ProgramMapper = ProgramMapper()
    val adViewHolder = AdOverlayProvider(context.applicationContext)
    var loadOptions: LoadOptions = LoadOptions.DEFAULT

    var scope: kotlinx.coroutines.internal.e_2? = null
    var dispatchContext: a2_2? = null

    val currentVideoFormat =
        MutableStateFlow<VideoFormat?>(null)
    val currentAudioFormat =
        MutableStateFlow<AudioFormatKey?>(null)
    val currentSubtitleFormat =
        MutableStateFlow<SubsTrackFormat?>(null)

    init {
        MutableStateFlow(false)
    }

    var pendingRequest: Sources? = null
    var currentSource: SourceBase? = null
    var activePlayer: t0_2? = null
    var castPlayer: RemoteCastPlayer? = null
    var localPlayer: b1_2? = null
    var playerView: com.google.android.exoplayer2.ui.c_2? = null

    /**
     * Emits a Triple in audio, video, subtitle order, not in declaration order. Since state flows
     * always hold a value, the first emission may be three nulls.
     */
    val combinedState = combine(
        currentAudioFormat,
        currentVideoFormat,
        currentSubtitleFormat,
    ) { audioFormat, videoFormat, subsFormat ->
        Triple(audioFormat, videoFormat, subsFormat)
    }

    var videoTrackGroups: TrackGroupArray? = null
    var subtitleTrackGroups: TrackGroupArray? = null
    var audioTrackGroups: TrackGroupArray? = null

    var videoRendererIndex: Int = 0
    var subtitleRendererIndex: Int = 0
    var audioRendererIndex: Int = 0

    // endregion

    // region ad-related ------------------------------------------------------

    val contentPlaybackParams: s0_2 = s0_2.d
    val adPlaybackParams: s0_2 = contentPlaybackParams
    val audioAttributes: u8.d_2 = u8.d_2(3, 1)

    init {
        ra.i_2(playerParams.trackSelector, "PLAYER_" + "EventLogger")
    }

    var mImaAdsLoader: z8.b_2? = null
    val castListeners = ArrayList<CastSessionListener>()
    val analyticsListeners = ArrayList<x_2>()
    var analyticsListener: ViewEventListener? = null
    var lastPlaybackState: PlaybackState? = null
    var appEventListener: AppEventListener? = null
    var progressListener: ProgressListener? = null
    var adEventListener: AdEvent.AdEventListener? = null
    var adTagUri: Uri? = null
    val playerListener = TrackSelectionListener(this)
    val localPlayerListener = PlaybackAnalyticsListener(this)

    // endregion

    override fun a() {
        if (Log.isLoggable(TAG, Log.DEBUG)) Log.d(TAG, "cast session available")
        // The player is switched before listeners are notified, so listeners already see the new
        // active player.
        switchPlayer(castPlayer)
        castListeners.forEach { it.onCastSessionAvailable() }
    }

    override fun b() {
        if (Log.isLoggable(TAG, Log.DEBUG)) Log.d(TAG, "cast session unavailable")
        switchPlayer(localPlayer)
        castListeners.forEach { it.onCastSessionUnavailable() }
    }

    override fun c(adsConfiguration: h0_2.a_2): z8.b_2? {
        // The loader is created once and reused until releaseAdsLoader. adEventListener is read
        // only here, so assigning a new listener later does not reach an existing loader.
        if (null == mImaAdsLoader) {
            if (Log.isLoggable(TAG, Log.DEBUG)) Log.d(TAG, "Preparing ads loader")

            val adsSettings = ImaSdkFactory.getInstance().createImaSdkSettings()
            adsSettings.setDebugMode(false)
            adsSettings.setAutoPlayAdBreaks(true)
            adsSettings.language = "pl"

            mImaAdsLoader = z8.b_2(
                context.applicationContext,
                z8.c_2.a_2(
                    10000L,
                    -1,
                    15000,
                    true,
                    true,
                    -1,
                    adEventListener,
                    adsSettings
                ),
                z8.b_2.a_2()
            )
        }
        return mImaAdsLoader
    }

    fun load(sources: Sources, loadOptions: LoadOptions) {
        if (Log.isLoggable(TAG, Log.DEBUG)) Log.d(TAG, "Loading media")

        // Selections are cleared before anything can throw, so observers never keep formats from
        // the previous media.
        currentVideoFormat.value = null
        currentAudioFormat.value = null
        currentSubtitleFormat.value = null

        releasePlayer()
        releaseVastDecoder()

        this.loadOptions = loadOptions
        // pendingRequest is stored before the source checks below, so even a load that throws
        // leaves it for refreshMediaSource and reselectTracks to retry.
        pendingRequest = sources

        val videoFormats = sources.videoFormats
        if (videoFormats.isEmpty()) {
            throw NoVideoSourcesException()
        }

        val hlsSources = mSourceParser.filterByMimeType(sources, "application/x-mpegurl")
        val dssSources = mSourceParser.filterByMimeType(sources, "application/vnd.ms-ss")
        val dashSources = mSourceParser.filterByMimeType(sources, "application/dash+xml")
        val mp4Sources = mSourceParser.filterByMimeType(sources, "video/mp4")

        // Preference order is HLS, then DASH, then MP4, then Smooth Streaming. Only the first
        // entry of the chosen type is used, except for MP4.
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
                    formats.sortedWith(FormatComparator()),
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

        // This check runs after the old player and decoder are released, so an unsupported DRM
        // source leaves nothing playing.
        if (videoSource.videoSource.widevineDrm != null && !drmVerifier.isDrmSupported()) {
            throw x8.k_2()
        }

        val vastUrl = videoSource.vastUrl
        // A null or empty VAST URL releases the ads loader and plays directly. A URL that is set
        // but blank, or any URL while adTagUri is already set, plays directly and keeps the
        // current ads loader.
        if (!vastUrl.isNullOrEmpty()) {
            if (null != adTagUri) {
                startPlayback(videoSource)
            } else {
                if (vastUrl.isBlank()) {
                    startPlayback(videoSource)
                } else {
                    // A negative duration is sent as its absolute value and a null one as 0, for
                    // example -3600 becomes 3600.
                    val duration = videoSource.durationSec?.absoluteValue ?: 0L
                    val callback = VastDecodeCallback(this, videoSource)
                    val decoder = vastDecoder
                    decoder.urlProvider.provideUrl()
                    val request = VastDecodeRequest(
                        "https://cdn.example/files/player/vast-transformer/1.29.0/vast-webview.html",
                        vastUrl,
                        duration
                    )
                    val webDecoder = VastWebDecoder(decoder.context, decoder.cookieStore, request)
                    // Any decoder still running is torn down before the new one starts. Its
                    // callback is cleared first, so a late result or timeout from the old page
                    // cannot start playback for a source that has been replaced. Then its timeout
                    // is removed and its WebView destroyed.
                    val previousDecoder = decoder.activeDecoder
                    if (previousDecoder != null) {
                        previousDecoder.callback = null
                        previousDecoder.handler.removeCallbacks(previousDecoder.timeoutRunnable)
                        previousDecoder.webView.destroy()
                    }
                    decoder.activeDecoder = null
                    // activeDecoder is set only after the page load and the timeout have both been
                    // scheduled. If either throws, no decoder is recorded and the callback's error
                    // path runs at once, on this same call stack.
                    try {
                        webDecoder.callback = callback
                        webDecoder.webView.loadUrl(webDecoder.url)
                        // The timeout is 8000 ms, so the decode callback is given 8 s before
                        // timeoutRunnable runs.
                        webDecoder.handler.postDelayed(webDecoder.timeoutRunnable, 8000L)
                        decoder.activeDecoder = webDecoder
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        decoder.activeDecoder = null
                        callback.onError()
                    }
                }
            }
        } else {
            releaseAdsLoader()
            startPlayback(videoSource)
        }
    }

    fun buildMediaSource(source: SourceBase): h0_2 {
        val mediaItemBuilder = h0_2.b_2()
        val videoSource = source.videoSource

        mediaItemBuilder.b = videoSource.url?.let(Uri::parse)
        // Unknown MIME types pass through unchanged.
        mediaItemBuilder.c = when (videoSource.mimeType) {
            "application/x-mpegurl" -> "application/x-mpegURL"
            "application/dash+xml" -> "application/dash+xml"
            "application/vnd.ms-ss" -> "application/vnd.ms-sstr+xml"
            "video/mp4" -> "application/mp4"
            else -> videoSource.mimeType
        }

        // The ad tag URI is set on the builder only when one is present.
        adTagUri?.let {
            mediaItemBuilder.run {
                t = it
                u = null
            }
        }

        source.subtitlesUrl?.let {
            val subtitles = listOf(h0_2.g_2(Uri.parse(it)))
            mediaItemBuilder.s = if (subtitles.isNotEmpty()) {
                Collections.unmodifiableList(ArrayList(subtitles))
            } else {
                Collections.emptyList()
            }
        }

        // A license URL is set only when the DRM entry has a proxy URL. A DRM entry without one
        // adds nothing.
        videoSource.widevineDrm?.let {
            it.widevineProxyUrl?.let { licenseUrl ->
                mediaItemBuilder.k = s8.f_2.d
                mediaItemBuilder.i = Uri.parse(licenseUrl)
            }
        }

        return mediaItemBuilder.a()
    }

    fun startPlayback(source: SourceBase) {
        currentSource = source
        // currentSource is set before the release, so a failure inside the release still leaves
        // the new source for refreshMediaSource.
        releasePlayer()

        val config = mPlayerConfig
        val builder = b1_2.a_2(config.context)
        // Every builder setter is preceded by the same check on builder.s, and s is set to true
        // only after the last setter. Any new setter must therefore go before that step.
        ra.a_2.d(!builder.s)
        builder.g = config.bandwidthMeter
        ra.a_2.d(!builder.s)
        builder.f = config.loadControl
        ra.a_2.d(!builder.s)
        builder.d = config.trackSelector
        val params = config.params
        val mediaSourceFactory = w9.h_2(params.dataSourceFactory, b9.f_2())
        mediaSourceFactory.e = adViewHolder
        mediaSourceFactory.d = this
        mediaSourceFactory.d(params.mediaSourceConfig)
        ra.a_2.d(!builder.s)
        builder.e = mediaSourceFactory
        val seekForwardIncrementMs = params.seekForwardIncrementMs
        ra.a_2.a(seekForwardIncrementMs > 0L)
        ra.a_2.d(!builder.s)
        builder.o = seekForwardIncrementMs
        val seekBackIncrementMs = params.seekBackIncrementMs
        ra.a_2.a(seekBackIncrementMs > 0L)
        ra.a_2.d(!builder.s)
        builder.n = seekBackIncrementMs
        ra.a_2.d(!builder.s)
        builder.s = true
        val player = b1_2(builder)

        // The new player has none of the earlier registrations, so cast and analytics listeners
        // are added again on every start.
        castListeners.forEach { player.T(it) }
        val analyticsCollector = player.l
        analyticsListeners.forEach { analyticsCollector.f.a(it) }

        player.o0()
        if (!player.I) {
            val attributes = audioAttributes
            if (!g0_2.a(player.C, attributes)) {
                player.C = attributes
                player.j0(1, 3, attributes)
                player.o.b(g0_2.x(attributes.c))
                analyticsCollector.T(attributes)
                for (audioListener in player.h) {
                    audioListener.T(attributes)
                }
            }
            val audioFocusManager = player.n
            audioFocusManager.c(attributes)
            val playWhenReady = player.k()
            val playerCommand = audioFocusManager.e(player.d(), playWhenReady)
            player.n0(playerCommand, if (playWhenReady && playerCommand != 1) 2 else 1, playWhenReady)
        }

        player.T(playerListener)
        analyticsCollector.f.a(localPlayerListener)
        localPlayer = player

        // The cast player is created once and then reused. If CastContext cannot be obtained it
        // stays null, and the next startPlayback tries again.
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

        scope?.let { be.e_2.g(it) }
        scope = kotlinx.coroutines.internal.e_2(
            com.google.android.play.core.appupdate.d_2.c().t0(n_2.a)
        )

        val cast = castPlayer
        if (cast != null) {
            cast.sessionAvailabilityListener = this
        }
        // Cast is chosen only when a remote media client already exists, meaning a session is
        // connected. Otherwise playback starts locally.
        switchPlayer(if (cast == null || cast.remoteMediaClient == null) localPlayer else cast)
    }

    fun releaseAdsLoader() {
        // Clearing adTagUri stops buildMediaSource from attaching it to the next media item.
        // mImaAdsLoader is nulled so c() builds a fresh loader.
        adTagUri = null

        val adsLoader = mImaAdsLoader
        if (adsLoader != null) {
            if (Log.isLoggable(TAG, Log.DEBUG)) Log.d(TAG, "Releasing AdsLoader")

            val adsPlayer = adsLoader.l
            if (adsPlayer != null) {
                adsPlayer.O(adsLoader)
                adsLoader.l = null
                adsLoader.n()
            }

            adsLoader.j = null
            adsLoader.f.values.forEach(z8.a_2::W)
            adsLoader.f.clear()
            adsLoader.e.values.forEach(z8.a_2::W)
            adsLoader.e.clear()
        }
        mImaAdsLoader = null
    }

    fun releasePlayer() {
        scope?.let { be.e_2.g(it) }
        scope = null

        localPlayer?.let { player ->
            if (Log.isLoggable(TAG, Log.DEBUG)) Log.d(TAG, "Releasing player")

            // The position is reported in whole seconds, truncated, so 65 432 ms is reported as
            // 65.
            analyticsListener?.onStreamFinish(
                StreamInfo(
                    ((localPlayer?.currentPosition ?: 0L) / 1000L).toInt(),
                    localPlayer?.k() ?: false
                )
            )
            castListeners.forEach { listener ->
                localPlayer?.D()
                localPlayer?.q()
                listener.onPlayerReleased()
            }

            player.o0()
            if (g0_2.a < 21) {
                val audioTrack = player.s
                if (audioTrack != null) {
                    audioTrack.release()
                    player.s = null
                }
            }
            player.m.a()
            val streamVolumeManager = player.o
            val volumeReceiver = streamVolumeManager.e
            if (volumeReceiver != null) {
                // A failure to unregister the volume receiver is logged and swallowed so the rest
                // of the release still runs.
                try {
                    streamVolumeManager.a.unregisterReceiver(volumeReceiver)
                } catch (ex: RuntimeException) {
                    p_2.d("StreamVolumeManager", "Error unregistering stream volume receiver", ex)
                }
                streamVolumeManager.e = null
            }
            val audioFocusManager = player.n
            audioFocusManager.c = null
            audioFocusManager.a()

            val impl = player.d
            val instanceHash = Integer.toHexString(System.identityHashCode(impl))
            val deviceInfo = g0_2.e
            val registeredModules = synchronized(s8.c0_2::class.java) {
                s8.c0_2.b
            }
            Log.i(
                "ExoPlayerImpl",
                "Release $instanceHash [ExoPlayerLib/2.15.0] [$deviceInfo] [$registeredModules]"
            )
            if (!impl.h.z()) {
                val listeners = impl.i
                listeners.c(11, e8.b_2(2))
                listeners.b()
            }
            impl.i.d()
            impl.f.h()
            val implAnalyticsCollector = impl.o
            if (implAnalyticsCollector != null) {
                impl.q.e(implAnalyticsCollector)
            }
            val idleInfo = impl.D.g(1)
            impl.D = idleInfo
            val resetInfo = idleInfo.a(idleInfo.b)
            impl.D = resetInfo
            resetInfo.q = resetInfo.s
            impl.D.r = 0L

            val analyticsCollector = player.l
            val eventTime = analyticsCollector.v0()
            analyticsCollector.e.put(1036, eventTime)
            analyticsCollector.A0(eventTime, 1036, a1.o_2(eventTime, 4))
            val collectorHandler = analyticsCollector.h
            ra.a_2.e(collectorHandler)
            collectorHandler.f(c2_2(analyticsCollector, 3))

            player.i0()
            val surface = player.u
            if (surface != null) {
                surface.release()
                player.u = null
            }
            player.F = Collections.emptyList()
            player.I = true
        }

        // Only a local active player is cleared. A cast player stays active across a local
        // release.
        if (activePlayer === localPlayer) {
            activePlayer = null
        }

        // localPlayer is always nulled, so a second call, such as the one startPlayback makes
        // right after load, does nothing.
        localPlayer = null
    }

    fun releaseVastDecoder() {
        if (Log.isLoggable(TAG, Log.DEBUG)) Log.d(TAG, "Releasing VastDecoder")
        val decoder = vastDecoder.activeDecoder
        if (decoder != null) {
            decoder.callback = null
            decoder.handler.removeCallbacks(decoder.timeoutRunnable)
            decoder.webView.destroy()
        }
        vastDecoder.activeDecoder = null
    }

    fun refreshMediaSource() {
        localPlayer?.let { player ->
            currentSource?.let { buildMediaSource(it) }?.let { mediaItem ->
                val mediaItems = Collections.singletonList(mediaItem)
                player.o0()
                val impl = player.d
                val mediaSources = ArrayList<r_2>()
                for (i in mediaItems.indices) {
                    mediaSources.add(impl.n.a(mediaItems[i]))
                }
                // The window index and position are read before the playlist is replaced, so the
                // refreshed source resumes where it was.
                val windowIndex = impl.g0()
                val positionMs = impl.currentPosition
                impl.w++
                val holders = impl.l
                if (holders.isNotEmpty()) {
                    val size = holders.size
                    // Holders are removed from the end so earlier indices do not shift during
                    // removal.
                    for (i in size - 1 downTo 0) {
                        holders.removeAt(i)
                    }
                    impl.A = impl.A.b(size)
                }
                val holderList = ArrayList<o0_2.c_2>()
                for (i in mediaSources.indices) {
                    val holder = o0_2.c_2(mediaSources[i], impl.m)
                    holderList.add(holder)
                    holders.add(i, s8.x_2.a_2(holder.a.o, holder.b))
                }
                impl.A = impl.A.e(holderList.size)
                val timeline = v0_2(holders, impl.A)
                val windowCount = timeline.f
                if (!timeline.p() && -1 >= windowCount) {
                    throw e0_2()
                }
                val playbackInfo = impl.k0(impl.D, timeline, impl.h0(timeline, windowIndex, positionMs))
                var playbackState = playbackInfo.e
                if (windowIndex != -1 && playbackState != 1) {
                    playbackState = if (!timeline.p() && windowIndex < windowCount) 2 else 4
                }
                val newPlaybackInfo = playbackInfo.g(playbackState)
                val startPositionUs = s8.f_2.c(positionMs)
                val shuffleOrder = impl.A
                val internalPlayer: b0_2 = impl.h
                internalPlayer.h.k(17, b0_2.a_2(holderList, shuffleOrder, windowIndex, startPositionUs)).a()
                impl.p0(
                    newPlaybackInfo, 0, 1, false,
                    !impl.D.b.a.equals(newPlaybackInfo.b.a) && !impl.D.a.p(),
                    4, impl.f0(newPlaybackInfo), -1
                )
                player.c()
                // The return skips the fallback below. The fallback reloads pendingRequest with
                // default options only when there is no local player or no current source.
                return
            }
        }

        pendingRequest?.let {
            load(it, LoadOptions.DEFAULT)
        }
    }

    fun selectAudioFormat(audioFormat: AudioFormatKey) {
        // Nothing changes until audio track groups are known, and that includes the state flow.
        audioTrackGroups?.let {
            currentAudioFormat.value = audioFormat

            playerParams.trackSelector.run {
                parameters = buildUponParameters()
                    .setSelectionOverride(
                        audioRendererIndex,
                        it, DefaultTrackSelector.SelectionOverride(audioFormat.first, audioFormat.second)
                    ).build()
            }
        }
    }

    fun reselectTracks() {
        // MP4 sources with several formats switch quality by reloading the whole request. The
        // position is kept in lastPlaybackState, which switchPlayer uses up. Other sources only
        // drop the video override.
        if (currentSource is VideoSourceWithFormats) {
            pendingRequest?.let { request ->
                val state = activePlayer?.let { player ->
                    val windowIndex = player.y()
                    val positionMs = player.D()
                    val playWhenReady = player.k()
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
        // Selecting a subtitle track also re-enables the renderer that disableSubtitles turns off.
        subtitleTrackGroups?.let {
            currentSubtitleFormat.value = subsFormat

            playerParams.trackSelector.run {
                parameters = buildUponParameters()
                    .setSelectionOverride(
                        subtitleRendererIndex,
                        it, DefaultTrackSelector.SelectionOverride(subsFormat.first, subsFormat.second)
                    )
                    .setRendererDisabled(subtitleRendererIndex, false)
                    .build()
            }
        }
    }

    fun selectVideoFormat(videoFormat: VideoFormat) {
        // An MP4 format restarts playback on that URL while keeping the full format list. Any
        // other format must be a TrackFormat, or the cast below throws.
        if (videoFormat is MpegFormat) {
            currentSource?.let { source ->
                if (source is VideoSourceWithFormats) {
                    val state = activePlayer?.let { player ->
                        val windowIndex = player.y()
                        val positionMs = player.D()
                        val playWhenReady = player.k()
                        PlaybackState(positionMs, windowIndex, playWhenReady)
                    }
                    if (state != null) {
                        lastPlaybackState = state
                    }

                    startPlayback(
                        VideoSourceWithFormats(
                            VideoSource("video/mp4", videoFormat.bitrate, videoFormat.url),
                            source.formats,
                            source.durationSec,
                            source.vastUrl,
                            source.subtitlesUrl
                        )
                    )
                }
            }
        } else {
            val trackFormat = videoFormat as TrackFormat
            videoTrackGroups?.let {
                playerParams.trackSelector.run {
                    parameters = buildUponParameters()
                        .setSelectionOverride(
                            videoRendererIndex,
                            it, DefaultTrackSelector.SelectionOverride(trackFormat.first, trackFormat.second)
                        ).build()
                }
            }
        }

        // This is set even when no source or track groups are known, so it always reflects the
        // latest request.
        currentVideoFormat.value = videoFormat
    }

    fun switchPlayer(player: s8.e_2?) {
        // Switching to the player that is already active, or to null, does nothing.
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

        // When moving to cast, the old player's position replaces the load option unless the old
        // player reports state 4. Any negative position is then sent as -1.
        if (player === cast) {
            if (oldPlayer != null) {
                if (oldPlayer.d() != 4) {
                    seekToMs = oldPlayer.currentPosition
                    oldPlayer.k()
                    oldPlayer.y()
                }
                oldPlayer.stop()
                oldPlayer.m()
            }

            if (seekToMs < 0L) seekToMs = -1L

            currentSource?.let { source ->
                val request = pendingRequest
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

                // tokenizerUrl and licenseUrl go into customData only when non-empty.
                // timeshiftEnabled goes in whenever it is non-null, including false.
                tokenizerUrl?.takeIf { it.isNotEmpty() }?.let {
                    customData.put("tokenizerUrl", it)
                }
                timeShiftEnabled?.let {
                    customData.put("timeshiftEnabled", it)
                }

                val mediaInfoBuilder = MediaInfo.Builder(castVideoSource.url)
                    .setContentType(castVideoSource.mimeType)
                    .setMetadata(metaData)

                if (description.isLive) {
                    mediaInfoBuilder.setStreamType(MediaInfo.STREAM_TYPE_LIVE)
                } else {
                    mediaInfoBuilder.setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                }

                castVideoSource.castShouldUseFMP4?.let {
                    if (it) mediaInfoBuilder.setHlsVideoSegmentFormat("fmp4")
                }

                // Subtitles are sent to the receiver as a single TTML text track with id 1.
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

            // Where the local resume position comes from, in order: the cast player being left,
            // unless it reports state 4; then a saved lastPlaybackState, which is used once and
            // cleared; then the load options.
            if (oldPlayer != null && oldPlayer === cast) {
                val oldCastPlayer = oldPlayer as RemoteCastPlayer
                if (oldCastPlayer.playbackState != 4) {
                    seekToMs = oldCastPlayer.currentPosition
                    playWhenReady = oldCastPlayer.k()
                    windowIndex = oldCastPlayer.y()
                } else {
                    playWhenReady = options.autoPlay
                }
            } else {
                val state = lastPlaybackState
                if (state != null) {
                    // A saved state with UNKNOWN_ERROR_POSITION keeps playWhenReady but not its
                    // position.
                    if (state.windowIndex != UNKNOWN_ERROR_POSITION) {
                        windowIndex = state.windowIndex
                        seekToMs = state.positionMs
                    }
                    lastPlaybackState = null
                    playWhenReady = state.playWhenReady
                } else {
                    playWhenReady = options.autoPlay
                }
            }

            if (oldPlayer != null) {
                oldPlayer.stop()
                oldPlayer.m()
            }

            currentSource?.let { source ->
                val mediaItem = buildMediaSource(source)
                val exoPlayer = player as b1_2
                exoPlayer.B(playWhenReady)

                val mediaItems = Collections.singletonList(mediaItem)
                exoPlayer.o0()
                val impl = exoPlayer.d
                val mediaSources = ArrayList<r_2>()
                for (i in mediaItems.indices) {
                    mediaSources.add(impl.n.a(mediaItems[i]))
                }
                impl.g0()
                impl.getCurrentPosition()
                impl.w++
                val holders = impl.l
                if (holders.isNotEmpty()) {
                    val size = holders.size
                    for (i in size - 1 downTo 0) {
                        holders.removeAt(i)
                    }
                    impl.A = impl.A.b(size)
                }
                val holderList = ArrayList<o0_2.c_2>()
                for (i in mediaSources.indices) {
                    val holder = o0_2.c_2(mediaSources[i], impl.m)
                    holderList.add(holder)
                    holders.add(i, s8.x_2.a_2(holder.a.o, holder.b))
                }
                impl.A = impl.A.e(holderList.size)
                val timeline = v0_2(holders, impl.A)
                val windowCount = timeline.f
                if (!timeline.p() && -1 >= windowCount) {
                    throw e0_2()
                }
                val firstWindowIndex = timeline.a(impl.v)
                val playbackInfo = impl.k0(
                    impl.D, timeline,
                    impl.h0(timeline, firstWindowIndex, -9223372036854775807L)
                )
                var playbackState = playbackInfo.e
                if (firstWindowIndex != -1 && playbackState != 1) {
                    playbackState = if (!timeline.p() && firstWindowIndex < windowCount) 2 else 4
                }
                val newPlaybackInfo = playbackInfo.g(playbackState)
                val startPositionUs = s8.f_2.c(-9223372036854775807L)
                val shuffleOrder = impl.A
                val internalPlayer: b0_2 = impl.h
                internalPlayer.h.k(17, b0_2.a_2(holderList, shuffleOrder, firstWindowIndex, startPositionUs)).a()
                impl.p0(
                    newPlaybackInfo, 0, 1, false,
                    !impl.D.b.a.equals(newPlaybackInfo.b.a) && !impl.D.a.p(),
                    4, impl.f0(newPlaybackInfo), -1
                )

                // The ads loader is given the player only after the media items are set.
                mImaAdsLoader?.let { adsLoader ->
                    ra.a_2.d(Looper.myLooper() == Looper.getMainLooper())
                    ra.a_2.d(player.P() == Looper.getMainLooper())
                    adsLoader.j = player
                    adsLoader.i = true
                }

                // With a known window index, both index and position are passed. Otherwise only
                // the position is passed, applying to the current window.
                if (windowIndex != UNKNOWN_ERROR_POSITION) {
                    exoPlayer.h(windowIndex, seekToMs)
                } else {
                    exoPlayer.f(seekToMs)
                }

                exoPlayer.c()
            }
        }

        activePlayer = player
    }

    interface CastSessionListener : t0_2.d_2 {
        fun onCastSessionAvailable()
        fun onCastSessionUnavailable()
        fun onPlayerReleased()
    }

    fun attachView(playerViewArg: TvpStreamPlayerView?) {
        // The old view is detached from the player before the new one takes it.
        playerView?.player = null

        val adView = adViewHolder.frameLayout
        (adView.parent as ViewGroup?)?.removeView(adView)
        if (playerViewArg != null) {
            playerViewArg.player = activePlayer
            playerViewArg.adViewGroup.addView(adViewHolder.frameLayout, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT))
        }
        playerView = playerViewArg
    }

    fun disableSubtitles() {
        // Disabling the renderer and clearing the override go into one parameters update. The
        // override is cleared only when track groups are known.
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

        fun syncAdViewVisibility(playbackControl: PlaybackController) {
            playbackControl.localPlayer?.let {
                val message = "syncAdsView: isPlayingAd - ${it.a()}"
                if (Log.isLoggable(TAG, Log.DEBUG)) Log.d(TAG, message)
                // The ad frame is shown while it.a() is true and hidden with GONE otherwise.
                when (it.a()) {
                    true -> playbackControl.adViewHolder.frameLayout?.visibility = View.VISIBLE
                    false -> playbackControl.adViewHolder.frameLayout?.visibility = View.GONE
                }
            }
        }

        fun syncAdPlaybackMode(playbackControl: PlaybackController) {
            playbackControl.localPlayer?.let {
                if (it.a()) {
                    // Both parameter fields hold the same value, so l0 is called only when the
                    // player's current value differs from it.
                    if (it.e() != playbackControl.adPlaybackParams) {
                        it.l0(playbackControl.adPlaybackParams)
                    }
                } else {
                    if (it.e() != playbackControl.contentPlaybackParams) {
                        it.l0(playbackControl.contentPlaybackParams)
                    }
                }
            }
        }
    }
}
