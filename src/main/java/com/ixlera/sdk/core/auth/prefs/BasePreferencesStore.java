/*
 * Gives subclass stores one private SharedPreferences file and the API config's Gson. Construct it
 * only after Ixlera.Builder.with, since it needs the application context.
 */
package com.ixlera.sdk.core.auth.prefs;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.config.DefaultApiConfig;

public abstract class BasePreferencesStore {

    protected final SharedPreferences preferences;
    protected final Gson gson;

    public BasePreferencesStore() {
        preferences = Ixlera.getApplicationContext().getSharedPreferences(
                "IxleraSDKPrefs", 0);
        gson = DefaultApiConfig.getInstance().getGson();
    }

}
