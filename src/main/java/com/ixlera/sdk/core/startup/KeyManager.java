/*
 * Abstract source of key state and settings; getInstance lazily creates one KeyManagerImpl and
 * returns it on every later call, without synchronization.
 */
package com.ixlera.sdk.core.startup;

import com.ixlera.sdk.core.types.model.keys.SettingsModel;

public abstract class KeyManager {
    private static KeyManager instance;

    public abstract boolean isActive();

    public abstract SettingsModel getConfig();

    public static KeyManager getInstance(){
        if(instance == null){
            instance = new KeyManagerImpl();
        }
        return instance;
    }

    public abstract void reset();
}
