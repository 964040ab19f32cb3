// Stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links), which is not
// served: a link built from its parts (the domain prefix, the deep link and the Android
// parameters) in the long-link form, with no link service.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class DynamicLink {
    private final Uri uri;

    private DynamicLink(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public static final class Builder {
        private Uri link;
        private String domainUriPrefix;
        private AndroidParameters androidParameters;

        Builder() {
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters androidParameters) {
            this.androidParameters = androidParameters;
            return this;
        }

        /** The long link: the prefix with the deep link and the Android parameters as its query. */
        public DynamicLink buildDynamicLink() {
            // The prefix must be a URL with a domain (https://example.page.link), not a bare scheme.
            if (domainUriPrefix == null || Uri.parse(domainUriPrefix).getHost() == null) {
                throw new IllegalArgumentException("FDL domain is missing or invalid. Set with setDomainUriPrefix().");
            }
            Uri.Builder builder = Uri.parse(domainUriPrefix).buildUpon().appendPath("");
            if (link != null) builder.appendQueryParameter("link", link.toString());
            if (androidParameters != null) {
                builder.appendQueryParameter("apn", androidParameters.packageName);
                if (androidParameters.minimumVersion > 0) {
                    builder.appendQueryParameter("amv", String.valueOf(androidParameters.minimumVersion));
                }
            }
            return new DynamicLink(builder.build());
        }

        /** No shortening service here: the short link is the long link. */
        public Task<ShortDynamicLink> buildShortDynamicLink() {
            try {
                Uri uri = buildDynamicLink().getUri();
                return Tasks.forResult(new ShortDynamicLink() {
                    @Override
                    public Uri getShortLink() {
                        return uri;
                    }

                    @Override
                    public Uri getPreviewLink() {
                        return uri.buildUpon().appendQueryParameter("d", "1").build();
                    }
                });
            } catch (IllegalArgumentException e) {
                return Tasks.forException(e);
            }
        }
    }

    public static final class AndroidParameters {
        final String packageName;
        final int minimumVersion;

        AndroidParameters(String packageName, int minimumVersion) {
            this.packageName = packageName;
            this.minimumVersion = minimumVersion;
        }

        public static final class Builder {
            private final String packageName;
            private int minimumVersion;

            public Builder(String packageName) {
                this.packageName = packageName;
            }

            public Builder setMinimumVersion(int minimumVersion) {
                this.minimumVersion = minimumVersion;
                return this;
            }

            public AndroidParameters build() {
                return new AndroidParameters(packageName, minimumVersion);
            }
        }
    }
}
