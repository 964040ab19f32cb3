/* Stand-in for Google Cast (play-services-cast-framework), which is not served; the receiver is a plain stand-in. */
package com.google.android.gms.cast.framework.media;

/** Options of the media notification: the activity it opens. */
public class NotificationOptions {
    private String targetActivityClassName;

    public String getTargetActivityClassName() { return targetActivityClassName; }

    public static class Builder {
        private final NotificationOptions options = new NotificationOptions();

        public Builder setTargetActivityClassName(String className) { options.targetActivityClassName = className; return this; }
        public NotificationOptions build() { return options; }
    }
}
