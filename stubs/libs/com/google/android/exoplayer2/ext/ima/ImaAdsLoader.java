/* Stand-in for ExoPlayer's IMA extension (exoplayer-ima), which is not served: it loads no ads, it
 * tells each ads media source at once that there are none, so the content plays. */
package com.google.android.exoplayer2.ext.ima;

import android.content.Context;

import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.ui.AdViewProvider;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;

public final class ImaAdsLoader implements AdsLoader {

    /** Builds an ImaAdsLoader; the settings are kept as given. */
    public static final class Builder {
        private final Context context;
        private long adPreloadTimeoutMs = 10_000L;
        private int mediaLoadTimeoutMs = -1;
        private boolean focusSkipButtonWhenAvailable = true;
        private boolean playAdBeforeStartPosition = true;
        private AdEvent.AdEventListener adEventListener;
        private ImaSdkSettings imaSdkSettings;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setAdPreloadTimeoutMs(long adPreloadTimeoutMs) { this.adPreloadTimeoutMs = adPreloadTimeoutMs; return this; }
        public Builder setMediaLoadTimeoutMs(int mediaLoadTimeoutMs) { this.mediaLoadTimeoutMs = mediaLoadTimeoutMs; return this; }
        public Builder setFocusSkipButtonWhenAvailable(boolean focus) { this.focusSkipButtonWhenAvailable = focus; return this; }
        public Builder setPlayAdBeforeStartPosition(boolean play) { this.playAdBeforeStartPosition = play; return this; }
        public Builder setAdEventListener(AdEvent.AdEventListener listener) { this.adEventListener = listener; return this; }
        public Builder setImaSdkSettings(ImaSdkSettings settings) { this.imaSdkSettings = settings; return this; }

        /**
         * The builder's timeouts, skip-button focus and start-position options are only stored in
         * this stub. ExoPlayer's ImaAdsLoader.Builder configures the IMA ad requests with them,
         * but no request is made here.
         */
        public ImaAdsLoader build() {
            return new ImaAdsLoader(this);
        }
    }

    private final Builder settings;
    private Player player;

    private ImaAdsLoader(Builder settings) {
        this.settings = settings;
    }

    public ImaSdkSettings getImaSdkSettings() {
        return settings.imaSdkSettings;
    }

    public AdEvent.AdEventListener getAdEventListener() {
        return settings.adEventListener;
    }

    public Player getPlayer() {
        return player;
    }

    @Override
    public void setPlayer(Player player) {
        this.player = player;
    }

    @Override
    public void release() {
        player = null;
    }

    /**
     * The given content types are ignored here, while ExoPlayer's ImaAdsLoader keeps them as the
     * MIME types it offers to IMA.
     */
    @Override
    public void setSupportedContentTypes(int... contentTypes) {
    }

    @Override
    public void start(AdsMediaSource adsMediaSource, DataSpec adTagDataSpec, Object adsId,
            AdViewProvider adViewProvider, EventListener eventListener) {
        // No ads: an ad playback state without ad groups lets the content start.
        eventListener.onAdPlaybackState(new AdPlaybackState(adsId));
    }

    @Override
    public void stop(AdsMediaSource adsMediaSource, EventListener eventListener) {
    }

    @Override
    public void handlePrepareComplete(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup) {
    }

    @Override
    public void handlePrepareError(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup, IOException exception) {
    }
}
