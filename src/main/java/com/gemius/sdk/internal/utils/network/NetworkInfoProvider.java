package com.gemius.sdk.internal.utils.network;

import android.content.Context;

/**
 * Tells its listener when the network comes or goes, once enabled.
 */
public interface NetworkInfoProvider {

    void setListener(NetworkChangeListener listener);

    void enable(Context context);
}
