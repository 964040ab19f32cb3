package com.ixlera.sdk.client.storage.signin;

/**
 * A sign-in waiting for its link to be completed.
 */
public class SignInCache {

    private static SignInCache instance;
    private String pending;

    public static synchronized SignInCache getInstance() {
        if (instance == null) {
            instance = new SignInCache();
        }
        return instance;
    }

    public synchronized void setPending(String pending) {
        this.pending = pending;
    }
}
