/* Stand-in for Google Cast (play-services-cast-framework), which is not served; the receiver is a plain stand-in. */
package com.google.android.gms.cast.framework;

/** A provider of extra session types; the app adds none. */
public abstract class SessionProvider {
}
