/* Stand-in for Google Cast (play-services-cast-framework), which is not served; the receiver is a plain stand-in. */
package com.google.android.gms.cast;

/** A Cast load request: the media, an optional queue and the start time. */
public class MediaLoadRequestData {
    private MediaInfo mediaInfo;
    private MediaQueueData queueData;
    private long currentTime = -1L;

    public MediaInfo getMediaInfo() { return mediaInfo; }
    public MediaQueueData getQueueData() { return queueData; }
    public long getCurrentTime() { return currentTime; }

    public static class Builder {
        private final MediaLoadRequestData data = new MediaLoadRequestData();

        public Builder setMediaInfo(MediaInfo mediaInfo) { data.mediaInfo = mediaInfo; return this; }
        public Builder setQueueData(MediaQueueData queueData) { data.queueData = queueData; return this; }
        public Builder setCurrentTime(long currentTime) { data.currentTime = currentTime; return this; }
        public MediaLoadRequestData build() { return data; }
    }
}
