/* Stand-in for Google Cast (play-services-cast-framework), which is not served; the receiver is a plain stand-in. */
package com.google.android.gms.cast;

/** A media track (here: a text track) of a Cast load. */
public class MediaTrack {
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_AUDIO = 2;
    public static final int TYPE_VIDEO = 3;
    public static final int SUBTYPE_SUBTITLES = 1;

    private final long id;
    private final int type;
    private String contentType;
    private String contentId;
    private String language;
    private int subtype;

    private MediaTrack(long id, int type) {
        this.id = id;
        this.type = type;
    }

    public long getId() { return id; }
    public int getType() { return type; }
    public String getContentType() { return contentType; }
    public String getContentId() { return contentId; }
    public String getLanguage() { return language; }
    public int getSubtype() { return subtype; }

    public static class Builder {
        private final MediaTrack track;

        /**
         * Any track type is accepted here; the Cast library throws IllegalArgumentException for an
         * invalid one.
         */
        public Builder(long trackId, int trackType) {
            track = new MediaTrack(trackId, trackType);
        }

        public Builder setContentType(String contentType) { track.contentType = contentType; return this; }
        public Builder setContentId(String contentId) { track.contentId = contentId; return this; }
        public Builder setLanguage(String language) { track.language = language; return this; }
        /**
         * Any subtype is stored, whatever the track type; the Cast library rejects one that is
         * invalid or does not fit the type.
         */
        public Builder setSubtype(int subtype) { track.subtype = subtype; return this; }
        public MediaTrack build() { return track; }
    }
}
