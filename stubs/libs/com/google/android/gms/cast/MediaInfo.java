/* Stand-in for Google Cast (play-services-cast-framework), which is not served; the receiver is a plain stand-in. */
package com.google.android.gms.cast;

import org.json.JSONObject;

import java.util.List;

/** What a Cast load plays: URL, type, stream type, metadata, tracks and custom data. */
public class MediaInfo {
    public static final int STREAM_TYPE_NONE = 0;
    public static final int STREAM_TYPE_BUFFERED = 1;
    public static final int STREAM_TYPE_LIVE = 2;

    private final String contentId;
    private String contentType;
    private int streamType = STREAM_TYPE_NONE;
    private MediaMetadata metadata;
    private String hlsVideoSegmentFormat;
    private List<MediaTrack> mediaTracks;
    private JSONObject customData;

    private MediaInfo(String contentId) {
        this.contentId = contentId;
    }

    public String getContentId() { return contentId; }
    public String getContentType() { return contentType; }
    public int getStreamType() { return streamType; }
    public MediaMetadata getMetadata() { return metadata; }
    public String getHlsVideoSegmentFormat() { return hlsVideoSegmentFormat; }
    public List<MediaTrack> getMediaTracks() { return mediaTracks; }
    public JSONObject getCustomData() { return customData; }

    public static class Builder {
        private final MediaInfo info;

        /**
         * Any content ID is kept here, null or empty included, whereas the Cast library's builder
         * throws IllegalArgumentException for one.
         */
        public Builder(String contentId) {
            info = new MediaInfo(contentId);
        }

        public Builder setContentType(String contentType) { info.contentType = contentType; return this; }
        /**
         * Any int is stored here; the Cast library throws IllegalArgumentException for an invalid
         * stream type.
         */
        public Builder setStreamType(int streamType) { info.streamType = streamType; return this; }
        public Builder setMetadata(MediaMetadata metadata) { info.metadata = metadata; return this; }
        public Builder setHlsVideoSegmentFormat(String format) { info.hlsVideoSegmentFormat = format; return this; }
        public Builder setMediaTracks(List<MediaTrack> tracks) { info.mediaTracks = tracks; return this; }
        public Builder setCustomData(JSONObject customData) { info.customData = customData; return this; }
        public MediaInfo build() { return info; }
    }
}
