/* Stand-in for Google Cast (play-services-cast-framework), which is not served; the receiver is a plain stand-in. */
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.CastMediaOptions;

/** The Cast options: receiver id, media options, stop-on-end flag. */
public class CastOptions {
    private String receiverApplicationId;
    private CastMediaOptions castMediaOptions;
    private boolean stopReceiverApplicationWhenEndingSession;

    public String getReceiverApplicationId() { return receiverApplicationId; }
    public CastMediaOptions getCastMediaOptions() { return castMediaOptions; }
    public boolean getStopReceiverApplicationWhenEndingSession() { return stopReceiverApplicationWhenEndingSession; }

    public static class Builder {
        private final CastOptions options = new CastOptions();

        public Builder setReceiverApplicationId(String id) { options.receiverApplicationId = id; return this; }
        public Builder setCastMediaOptions(CastMediaOptions mediaOptions) { options.castMediaOptions = mediaOptions; return this; }
        public Builder setStopReceiverApplicationWhenEndingSession(boolean stop) { options.stopReceiverApplicationWhenEndingSession = stop; return this; }
        public CastOptions build() { return options; }
    }
}
