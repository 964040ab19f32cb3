/* Stand-in for Google Cast (play-services-cast-framework), which is not served; the receiver is a plain stand-in. */
package com.google.android.gms.cast.framework.media;

/** Media options of a Cast session: notification, image picker, expanded controller. */
public class CastMediaOptions {
    private NotificationOptions notificationOptions;
    private ImagePicker imagePicker;
    private String expandedControllerActivityClassName;

    public NotificationOptions getNotificationOptions() { return notificationOptions; }
    public ImagePicker getImagePicker() { return imagePicker; }
    public String getExpandedControllerActivityClassName() { return expandedControllerActivityClassName; }

    public static class Builder {
        private final CastMediaOptions options = new CastMediaOptions();

        public Builder setNotificationOptions(NotificationOptions notificationOptions) { options.notificationOptions = notificationOptions; return this; }
        public Builder setImagePicker(ImagePicker imagePicker) { options.imagePicker = imagePicker; return this; }
        public Builder setExpandedControllerActivityClassName(String className) { options.expandedControllerActivityClassName = className; return this; }
        public CastMediaOptions build() { return options; }
    }
}
