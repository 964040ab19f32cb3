package com.gemius.sdk.internal.errorreport;

import com.gemius.sdk.internal.log.SDKLog;

/**
 * Where the Gemius SDK reports errors it recovers from: its log.
 */
public class ErrorReporter {

    public void reportNonFatalError(Throwable throwable) {
        SDKLog.e("Non-fatal error", throwable);
    }
}
