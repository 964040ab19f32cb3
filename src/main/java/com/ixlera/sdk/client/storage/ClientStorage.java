package com.ixlera.sdk.client.storage;

import android.net.Uri;

import com.ixlera.sdk.client.session.ClientSessionManager;
import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.auth.AbstractTokenManager;
import com.ixlera.sdk.core.auth.prefs.BasePreferencesStore;
import com.ixlera.sdk.core.internal.session.ClientSessionEndNotifier;
import com.ixlera.sdk.core.session.events.ClientSignedInEvent;
import com.ixlera.sdk.core.types.enums.ClientSessionEndReason;
import com.ixlera.sdk.core.types.model.Token;
import com.ixlera.sdk.core.uuid.UuidGenerator;

import org.json.JSONException;

import java.util.HashMap;

/**
 * The client as this device knows it, kept in the SDK's preferences: its uuid, its session token
 * (with the key that came with it) and whether it signed in. When the API key changes and
 * Ixlera.settings.sdk.shouldDestroySessionOnApiKeyChange is set, the stored client is dropped.
 */
public class ClientStorage extends AbstractTokenManager implements ClientSessionManager {

    private final Store store = new Store();
    private Token token;

    ClientStorage() {
        String storedApiKey = store.get("client_api_key");
        if (storedApiKey != null && !storedApiKey.equals(getApiKey())
                && Ixlera.settings.sdk.shouldDestroySessionOnApiKeyChange) {
            clear();
        }
        store.put("client_api_key", getApiKey());
        String jwt = store.get("client_token");
        if (jwt != null) {
            try {
                token = Token.decodeFromJWT(jwt, store.get("client_refresh_token"));
            } catch (JSONException e) {
                store.remove("client_token");
            }
        }
    }

    public String getApiKey() {
        return Ixlera.getClientApiKey();
    }

    /** The stored uuid; a time-based one is made and stored the first time. */
    public synchronized String getUuid() {
        String uuid = store.get("client_uuid");
        if (uuid == null) {
            uuid = UuidGenerator.generateUuidFromTime();
            store.put("client_uuid", uuid);
        }
        return uuid;
    }

    @Override
    public synchronized void setUuid(String uuid) {
        store.put("client_uuid", uuid);
    }

    public String createUuid(String identifier) {
        return UuidGenerator.generateUuidFromString(identifier);
    }

    /** Stores a session token (a JWT) and the key that came with it. */
    public synchronized void saveToken(String jwt, String key) throws JSONException {
        setToken(Token.decodeFromJWT(jwt, null));
        store.put("client_key", key);
    }

    /** Stores a session token already read and the key that came with it. */
    public synchronized void saveToken(Token token, String key) {
        setToken(token);
        store.put("client_key", key);
    }

    public synchronized void onSignedIn() {
        store.putBoolean("client_signed_in", true);
        ClientSignedInEvent.getInstance().emit(new HashMap<>());
    }

    /** A registered client is not signed in until it signs in. */
    public synchronized void onRegistered() {
        store.putBoolean("client_signed_in", false);
    }

    public synchronized boolean isSignedIn() {
        return store.getBoolean("client_signed_in") && !isExpired();
    }

    /** Forgets the client: uuid, token, key and sign-in. */
    public synchronized void clear() {
        token = null;
        for (String key : new String[]{"client_uuid", "client_token", "client_refresh_token", "client_key", "client_signed_in"}) {
            store.remove(key);
        }
    }

    /** Ends the session (token and sign-in go) and says why. */
    public void endSession(ClientSessionEndReason reason) {
        synchronized (this) {
            clearToken();
            store.putBoolean("client_signed_in", false);
        }
        ClientSessionEndNotifier.getInstance().notifySessionEnd(reason);
    }

    /** A sign-in link carries the session token in its "token" parameter. */
    public synchronized void applySignInLink(String link) {
        String jwt = Uri.parse(link).getQueryParameter("token");
        if (jwt != null) {
            try {
                setToken(Token.decodeFromJWT(jwt, null));
                store.putBoolean("client_signed_in", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void clearSession() {
        clearToken();
    }

    @Override
    public synchronized void setRefreshToken(String refreshToken) {
        store.put("client_refresh_token", refreshToken);
    }

    @Override
    public synchronized void setToken(Token token) {
        this.token = token;
        if (token == null) {
            store.remove("client_token");
            store.remove("client_refresh_token");
        } else {
            store.put("client_token", token.getRawJwt());
            store.put("client_refresh_token", token.getRefreshToken());
            // A sign-in with another uuid cleared the stored one: the client is now the token's.
            if (token.getSubject() != null) {
                store.put("client_uuid", token.getSubject());
            }
        }
    }

    @Override
    public synchronized String getTokenValue() {
        return token == null ? null : token.getRawJwt();
    }

    @Override
    public synchronized Token getToken() {
        return token;
    }

    private static class Store extends BasePreferencesStore {
        String get(String key) {
            return preferences.getString(key, null);
        }

        boolean getBoolean(String key) {
            return preferences.getBoolean(key, false);
        }

        void put(String key, String value) {
            preferences.edit().putString(key, value).apply();
        }

        void putBoolean(String key, boolean value) {
            preferences.edit().putBoolean(key, value).apply();
        }

        void remove(String key) {
            preferences.edit().remove(key).apply();
        }
    }
}
