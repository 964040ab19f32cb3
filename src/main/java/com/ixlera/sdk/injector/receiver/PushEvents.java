package com.ixlera.sdk.injector.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixlera.sdk.core.utils.SystemUtils;
import com.ixlera.sdk.event.Tracker;
import com.ixlera.sdk.event.model.CustomEvent;
import com.ixlera.sdk.injector.net.model.ActionType;
import com.ixlera.sdk.injector.net.model.Campaign;

import java.io.Serializable;

/**
 * What the push receivers share: the campaign events and opening a push's action.
 */
final class PushEvents {

    static final String CLICK = "push.click";
    static final String CANCEL = "push.cancel";
    static final String BUTTON_CLICK = "push.buttonClick";

    private PushEvents() {
    }

    /** Sent only for a campaign with a title, as the notification's own events are. */
    static void send(Intent intent, String key) {
        Serializable extra = intent.getSerializableExtra("campaign");
        if (extra instanceof Campaign && ((Campaign) extra).getTitle() != null) {
            Campaign campaign = (Campaign) extra;
            Tracker.send(new CustomEvent(key, campaign.getTitle(), campaign.buildParams()));
        }
    }

    /** Opens the URL, the deep link or the app itself, as the action says. */
    static void open(Context context, Intent intent) {
        Serializable type = intent.getSerializableExtra("actionType");
        String item = intent.getStringExtra("actionItem");
        Intent target;
        if (type == ActionType.DEEP_LINK && item != null) {
            target = SystemUtils.createDeepLinkIntent(item);
        } else if (type == ActionType.OPEN_URL && item != null) {
            target = SystemUtils.createOpenUrlIntent(item);
        } else {
            target = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (target == null) return;
            target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            extras.remove("campaign");
            target.putExtras(extras);
        }
        context.startActivity(target);
    }
}
