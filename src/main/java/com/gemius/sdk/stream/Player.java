/*
 * Turns each program event into one GET hit on the stream collector and sends it on the shared
 * common executor, so programEvent returns before the request finishes. setContext must be called
 * first; until then events are dropped with a warning. Player id, program, offset, event name and
 * any EventProgramData values travel together in one "extra" parameter. A failed send is only
 * logged and never retried.
 */
package com.gemius.sdk.stream;

import android.content.Context;
import android.net.Uri;

import com.gemius.sdk.Config;
import com.gemius.sdk.internal.Dependencies;
import com.gemius.sdk.internal.log.SDKLog;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * A Gemius stream player: sends each program event (play, pause, ...) with its position as a hit
 * to the stream collector (serverHost), under the player's and the script's ids.
 */
public class Player {

    /** The player events a program has. */
    public enum EventType {
        PLAY,
        PAUSE,
        STOP,
        BREAK,
        BUFFER,
        SEEK,
        COMPLETE,
        CLOSE
    }

    private final String playerID;
    private final String serverHost;
    private final String gemiusID;
    private Context context;

    public Player(String playerID, String serverHost, String gemiusID, PlayerData playerData) {
        this.playerID = playerID;
        this.serverHost = serverHost;
        this.gemiusID = gemiusID;
    }

    public void setContext(Context context) {
        // Keeps the application context, and a null argument throws here.
        this.context = context.getApplicationContext();
    }

    /** Sends the event in the background; offset is the position in seconds. */
    public void programEvent(String programID, int offset, EventType type, EventProgramData data) {
        if (context == null) {
            SDKLog.w("Gemius stream Player has no context; event dropped");
            return;
        }
        // A HashMap, so the pairs inside "extra" come out in hash order, not in the order of the
        // puts below.
        Map<String, String> params = new HashMap<>();
        params.put("player", playerID);
        params.put("program", programID);
        params.put("offset", String.valueOf(offset));
        params.put("event", type.name());
        // partID and autoPlay are added only when they were set on data.
        if (data != null) params.putAll(data.toParameters());
        StringBuilder extra = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Null values, such as a null programID, are skipped instead of being written as
            // "program=null".
            if (entry.getValue() == null) continue;
            if (extra.length() > 0) extra.append('|');
            // For example, player "p1", program "42", offset 10 and PLAY give the pairs player=p1,
            // program=42, offset=10 and event=PLAY joined by "|" in hash order.
            extra.append(entry.getKey()).append('=').append(entry.getValue());
        }
        Uri.Builder hit = Uri.parse(serverHost).buildUpon().appendPath("hit")
                .appendQueryParameter("id", gemiusID)
                .appendQueryParameter("et", "stream")
                .appendQueryParameter("extra", extra.toString());
        // While user tracking is off, the hit carries nc=1.
        if (!Config.isUserTrackingEnabled()) hit.appendQueryParameter("nc", "1");
        String url = hit.build().toString();
        // After the first call this returns the existing Dependencies, so this context is ignored.
        Dependencies deps = Dependencies.init(context);
        deps.getCommonExecutor().execute(() -> {
            try {
                deps.getHttpClient().get(new URL(url), null, null);
            } catch (Exception e) {
                SDKLog.w("Gemius stream event failed: " + e);
            }
        });
    }
}
