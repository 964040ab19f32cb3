/*
 * Turns a push message into a posted Android notification. createNotification parses the JSON with
 * Gson into the campaign, notification and buttons fields, and buildNotification fills a
 * NotificationCompat.Builder from them: title, big picture or big text, priority, sound, tap
 * intent, buttons, and a dismiss intent when there is a campaign. postNotification registers a
 * default and a high-importance channel on API 26+, picks one by priority, sends a push.view event
 * and posts under a random id. If posting throws IllegalArgumentException, the exception is
 * tracked and the notification is rebuilt without the image; tap and button intents are broadcasts
 * below API 31 and activity stacks from API 31 on.
 */
package com.ixlera.sdk.injector.net.model.push.notification;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.content.res.ResourcesCompat;

import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.utils.SystemUtils;
import com.ixlera.sdk.core.utils.ViewUtils;
import com.ixlera.sdk.core.utils.NotificationConfig;
import com.ixlera.sdk.event.Tracker;
import com.ixlera.sdk.event.TrackerParams;
import com.ixlera.sdk.event.model.CustomEvent;
import com.ixlera.sdk.injector.IxleraPushKeys;
import com.ixlera.sdk.injector.net.model.Action;
import com.ixlera.sdk.injector.net.model.ActionType;
import com.ixlera.sdk.injector.net.model.Campaign;
import com.ixlera.sdk.injector.net.model.push.model.notification.NotificationButton;
import com.ixlera.sdk.injector.net.model.push.model.notification.Priority;
import com.ixlera.sdk.injector.receiver.ActionButtonClickReceiver;
import com.ixlera.sdk.injector.receiver.NotificationActionButtonClickReceiver;
import com.ixlera.sdk.injector.receiver.NotificationClickReceiver;
import com.ixlera.sdk.injector.receiver.NotificationDismissReceiver;
import com.ixlera.sdk.injector.receiver.NotificationOpenedReceiver;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Only Gson creates instances; all behavior is static and reads a parsed instance through the
 * private getters.
 */
public class IxleraNotification {

    /**
     * Component classes placed last in the API 31+ activity arrays, the first for content taps and
     * the second for buttons; getActivities puts the last intent of the array on top of the
     * started stack.
     */
    private static final Class<?> openedReceiverClass = NotificationOpenedReceiver.class;
    private static final Class<?> actionButtonReceiverClass = NotificationActionButtonClickReceiver.class;

    /**
     * Optional; when null, no view event is sent, no dismiss intent is set and the tap request
     * code is random instead of the variant id.
     */
    @SerializedName("campaign")
    private Campaign campaign;
    /**
     * Required: createNotification posts nothing when this object is missing.
     */
    @SerializedName("notification")
    private ComplexNotification notification;
    /**
     * Optional; a null or empty list adds no buttons.
     */
    @SerializedName("buttons")
    private List<NotificationButton> buttons;

    /**
     * Sets builder fields only for parts the payload has, in a fixed order, then posts. The small
     * icon id and color are read once and handed to the retry, so the rebuild does not read
     * NotificationConfig again.
     */
    private static void buildNotification(Campaign campaign, ComplexNotification notification, List<NotificationButton> buttons, Map<String, String> data, Context context, String channelId, String channelName, String highChannelId, String highChannelName) {
        int color;
        int notificationIconResId;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);

        notificationIconResId = NotificationConfig.getNotificationIcon();
        // The color is resolved against the SDK's application-context resources rather than the
        // passed context, with no theme.
        Resources resources = Ixlera.getApplicationContext().getResources();

        int iconColorResId = NotificationConfig.getNotificationIconColor();
        color = ResourcesCompat.getColor(resources, iconColorResId, null);

        builder.setSmallIcon(notificationIconResId);
        builder.setColor(color);

        if (notification.hasTitle()) {
            builder.setContentTitle(notification.getTitle());
        }

        // With an icon URL, the body goes through setImage, which sets the content text itself and
        // falls back to big text when the image fails to load; this branch uses the body only when
        // there is no icon.
        if (notification.hasIcon()) {
            setImage(builder, notification.getIcon(), notification.getBody(), context);
        } else if (notification.hasBody()) {
            NotificationCompat.BigTextStyle bigtext = new NotificationCompat.BigTextStyle();
            bigtext.bigText(notification.getBody());
            builder.setStyle(bigtext);
            builder.setContentText(notification.getBody());
        }

        // hasPriority is false for a missing or UNKNOWN value, so the builder keeps its default
        // priority.
        if (notification.hasPriority()) {
            setPriority(builder, notification.getPriority());
        }

        if (notification.hasSound()) {
            setSound(builder, notification.getSound(), context);
        }

        if (notification.hasAction()) {
            setContentIntent(builder, notification.getAction(), context, data, campaign);
        }

        if (buttons != null && !buttons.isEmpty()) {
            addButtons(builder, buttons, context, data, campaign);
        }

        // The dismiss intent needs the campaign because its request code is the campaign's variant
        // id.
        if (campaign != null) {
            builder.setDeleteIntent(createDismissIntent(Ixlera.getApplicationContext(), campaign));
        }

        // Removes the notification from the shade once its content intent is used.
        builder.setAutoCancel(true);

        // Only IllegalArgumentException leads to the rebuild; the retry call is not wrapped, so
        // one thrown there propagates to createNotification's caller.
        try {
            postNotification(campaign, builder, context, notification.getPriority(), channelId, channelName, highChannelId, highChannelName);
        } catch (IllegalArgumentException e) {
            trackException(e.toString(), campaign);
            // Retry without the image
            buildNotificationWithIcon(campaign, notification, buttons, data, context, notificationIconResId, color, channelId, channelName, highChannelId, highChannelName);
        }
    }

    /**
     * Repeats buildNotification with the same inputs except that the icon is never loaded; a
     * present body always uses big-text style here.
     */
    private static void buildNotificationWithIcon(Campaign campaign, ComplexNotification notification, List<NotificationButton> buttons, Map<String, String> data, Context context, int notificationIconResId, int color, String channelId, String channelName, String highChannelId, String highChannelName) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);

        builder.setSmallIcon(notificationIconResId);
        builder.setColor(color);

        if (notification.hasTitle()) {
            builder.setContentTitle(notification.getTitle());
        }

        if (notification.hasBody()) {
            NotificationCompat.BigTextStyle bigtext = new NotificationCompat.BigTextStyle();
            bigtext.bigText(notification.getBody());
            builder.setStyle(bigtext);
            builder.setContentText(notification.getBody());
        }

        if (notification.hasPriority()) {
            setPriority(builder, notification.getPriority());
        }

        if (notification.hasSound()) {
            setSound(builder, notification.getSound(), context);
        }

        if (notification.hasAction()) {
            setContentIntent(builder, notification.getAction(), context, data, campaign);
        }

        if (buttons != null && !buttons.isEmpty()) {
            addButtons(builder, buttons, context, data, campaign);
        }

        if (campaign != null) {
            builder.setDeleteIntent(createDismissIntent(Ixlera.getApplicationContext(), campaign));
        }

        builder.setAutoCancel(true);

        postNotification(campaign, builder, context, notification.getPriority(), channelId, channelName, highChannelId, highChannelName);
    }

    /**
     * Registers both channels on every call; on API 26+, creating a channel id that already exists
     * does not change its importance, so each channel keeps the importance it was first created
     * with.
     */
    private static void postNotification(Campaign campaign, NotificationCompat.Builder builder, Context context, Priority priority, String channelId, String channelName, String highChannelId, String highChannelName) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            List<NotificationChannel> channels = new ArrayList<>();
            NotificationChannel defaultChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            channels.add(defaultChannel);
            NotificationChannel highChannel = new NotificationChannel(highChannelId, highChannelName, NotificationManager.IMPORTANCE_HIGH);
            channels.add(highChannel);

            if (notificationManager != null) {
                notificationManager.createNotificationChannels(channels);
            }

            // UNKNOWN and NORMAL go to the default channel and every other Priority value to the
            // high-importance one; below API 26 no channel is picked and the priority set on the
            // builder applies.
            if (priority == Priority.UNKNOWN || priority == Priority.NORMAL)
                builder.setChannelId(channelId);
            else
                builder.setChannelId(highChannelId);
        }
        // Without a NotificationManager nothing is posted and no view event is sent.
        if (notificationManager != null) {
            sendEvent(campaign, CampaignKey.VIEW);
            // A fresh random id per post makes each push its own notification, so pushes do not
            // replace each other unless two ids happen to collide.
            notificationManager.notify(generateRequestCode(), builder.build());
        }
    }

    /**
     * Passes the enum's int value to the builder; on API 26+ the channel's importance governs
     * instead.
     */
    private static void setPriority(NotificationCompat.Builder builder, Priority priority) {
        builder.setPriority(priority.getPriorityValue());
    }

    /**
     * The name must equal "default" exactly to select the system notification sound, when one
     * exists; any other name is looked up as a raw resource in the app package. Exceptions are
     * printed and leave no sound set on the builder.
     */
    private static void setSound(NotificationCompat.Builder builder, String sound, Context context) {
        try {
            if (sound.equals("default")) {
                Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                if (uri != null) {
                    builder.setSound(uri);
                }
            } else {
                int resId = context.getResources().getIdentifier(sound, "raw", context.getPackageName());

                builder.setSound(createResourceUri(resId, context));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static Uri createResourceUri(int rawId, Context context) {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + rawId);
    }

    /**
     * Uses the loaded bitmap both as the collapsed large icon and as the expanded big picture.
     */
    private static void setImage(NotificationCompat.Builder builder, String url, String messageBody, Context context) {
        try {
            Bitmap bigPicture = ViewUtils.getBitmap(context, url);

            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
            bigPictureStyle.bigPicture(bigPicture);

            // A blank 1×1 bitmap replaces the large icon in the expanded view, so the picture does
            // not also appear as a thumbnail beside itself.
            Bitmap emptyBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            bigPictureStyle.bigLargeIcon(emptyBitmap);

            // Summary and content text are set only when the body is non-null.
            if (messageBody != null) {
                bigPictureStyle.setSummaryText(messageBody);
                builder.setContentText(messageBody);
            }

            builder.setLargeIcon(bigPicture);
            builder.setStyle(bigPictureStyle);

        } catch (Resources.NotFoundException | IOException | IllegalArgumentException e) {
            e.printStackTrace();
            // Each of the three caught failure types is reported as push.imageTimeout, with the
            // exception text as a parameter, and the body falls back to big-text style.
            trackImageTimeout(e);
            NotificationCompat.BigTextStyle bigtext = new NotificationCompat.BigTextStyle();
            bigtext.bigText(messageBody);
            builder.setStyle(bigtext);
            builder.setContentText(messageBody);
        }
    }

    /**
     * Reports the event client.pushException with the exception text as its value; campaign params
     * are attached only when there is a campaign.
     */
    private static void trackException(String message, Campaign campaign) {
        Tracker.send(new CustomEvent("client.pushException", message, campaign != null ? campaign.buildParams() : null));
    }

    /**
     * The event name and value are both push.imageTimeout, and the exception's string form is the
     * only parameter.
     */
    private static void trackImageTimeout(Exception exception) {
        Tracker.send(new CustomEvent(CampaignKey.IMAGE_TIMEOUT, CampaignKey.IMAGE_TIMEOUT, new TrackerParams.Builder().add("exception", exception.toString()).build()));
    }

    /**
     * When no PendingIntent comes back, the notification has no tap action.
     */
    private static void setContentIntent(NotificationCompat.Builder builder, Action action, Context context, Map<String, String> data, Campaign campaign) {
        PendingIntent contentIntent = createClickPendingIntent(action, context, data, campaign);
        if (contentIntent != null) {
            builder.setContentIntent(contentIntent);
        }
    }

    /**
     * Skips buttons that lack text or an action and keeps list order; icon 0 means the action has
     * no icon. Android shows at most three actions.
     */
    private static void addButtons(NotificationCompat.Builder builder, List<NotificationButton> buttons, Context context, Map<String, String> data, Campaign campaign) {
        for (NotificationButton button : buttons) {
            if (button.getText() != null && button.getAction() != null) {
                PendingIntent pendingButtonIntent = createButtonPendingIntent(button, context, data, campaign);
                if (pendingButtonIntent != null) {
                    builder.addAction(0,
                            button.getText(),
                            pendingButtonIntent);
                }
            }
        }
    }

    /**
     * API 31 is Android 12, where an app may not start an activity from a receiver or service
     * launched by a notification tap, so from there the PendingIntent starts the activities
     * directly; below it, a broadcast receiver handles the tap.
     */
    private static PendingIntent createClickPendingIntent(Action action, Context context, Map<String, String> data, Campaign campaign) {
        if (Build.VERSION.SDK_INT >= 31) {
            return createActivitiesIntent(action, context, data, campaign);
        } else {
            return createBroadcastIntent(action, context, data, campaign);
        }
    }

    /**
     * Applies the same API split as the content tap to one button.
     */
    private static PendingIntent createButtonPendingIntent(NotificationButton button, Context context, Map<String, String> data, Campaign campaign) {
        if (Build.VERSION.SDK_INT >= 31) {
            return createButtonActivitiesIntent(button, context, data, campaign);
        } else {
            return createButtonBroadcastIntent(button, context, data, campaign);
        }
    }

    /**
     * Runs only below API 31, where no mutability flag is required. The extras carry the campaign,
     * the action type and item, and a HashMap copy of data, so data must be non-null.
     */
    private static PendingIntent createBroadcastIntent(Action action, Context context, Map<String, String> data, Campaign campaign) {
        ActionType actionType = action.getType();
        String actionItem = action.getItem();

        Intent broadcastIntent = new Intent(context, NotificationClickReceiver.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("campaign", campaign);
        broadcastIntent.putExtras(bundle);
        broadcastIntent.putExtra("actionType", actionType);
        broadcastIntent.putExtra("actionItem", actionItem);
        broadcastIntent.putExtra("data", new HashMap(data));

        // The request code is the campaign's variant id, or a random one without a campaign. With
        // FLAG_UPDATE_CURRENT, a later push with the same code overwrites the extras of the
        // existing PendingIntent.
        return PendingIntent.getBroadcast(context, campaign != null ? campaign.getVariantId() : generateRequestCode(),
                broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * The action intent gets the filtered data as extras, while the receiver intent carries only
     * the campaign. The request code follows the same variant-id rule as the broadcast path, and
     * FLAG_IMMUTABLE meets the API 31 requirement to declare mutability.
     */
    private static PendingIntent createActivitiesIntent(Action action, Context context, Map<String, String> data, Campaign campaign) {
        ActionType actionType = action.getType();
        String actionItem = action.getItem();

        Map<String, String> dataMap = new HashMap<>(data);
        Intent customReceiverIntent = new Intent(context, openedReceiverClass);
        Bundle bundle = new Bundle();
        bundle.putSerializable("campaign", campaign);
        customReceiverIntent.putExtras(bundle);

        Intent actionIntent = createActionIntent(actionType, actionItem, dataMap);
        Intent[] intentArray = new Intent[2];
        intentArray[0] = actionIntent;
        intentArray[1] = customReceiverIntent;

        return PendingIntent.getActivities(context, campaign != null ? campaign.getVariantId() : generateRequestCode(), intentArray, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Below API 31 the button receiver gets the action type, the item under both actionItem and
     * actionButtonItem, the button text, the whole data copy, and each allowed data key again as
     * its own string extra.
     */
    private static PendingIntent createButtonBroadcastIntent(NotificationButton button, Context context, Map<String, String> data, Campaign campaign) {
        ActionType actionType = button.getAction().getType();
        String actionItem = button.getAction().getItem();
        Intent broadcastIntent = new Intent(context, ActionButtonClickReceiver.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("campaign", campaign);
        broadcastIntent.putExtras(bundle);
        broadcastIntent.putExtra("actionType", actionType);
        broadcastIntent.putExtra("actionItem", actionItem);
        broadcastIntent.putExtra("actionButtonItem", actionItem);
        broadcastIntent.putExtra("actionButtonTitle", button.getText());
        broadcastIntent.putExtra("data", new HashMap(data));
        // A key is copied unless it is an Ixlera key other than the issuer key: the issuer key and
        // every key that isIxleraKey rejects pass, and all other Ixlera keys are dropped.
        for (String key : data.keySet()) {
            if (!IxleraPushKeys.ISSUER.getKey().equals(key) && IxleraPushKeys.isIxleraKey(key))
                continue;
            broadcastIntent.putExtra(key, data.get(key));
        }
        // Each button gets a fresh random request code with FLAG_CANCEL_CURRENT, so the buttons of
        // one push, or of different pushes, do not share or overwrite each other's PendingIntent.
        return PendingIntent.getBroadcast(context,
                (new SecureRandom()).nextInt(Integer.MAX_VALUE),
                broadcastIntent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * The receiver intent carries the campaign and the button title, and the action intent comes
     * from createBasicActionIntent. A random request code keeps each button's PendingIntent
     * separate, unlike the content tap, which is keyed on the variant id.
     */
    private static PendingIntent createButtonActivitiesIntent(NotificationButton button, Context context, Map<String, String> data, Campaign campaign) {
        ActionType actionType = button.getAction().getType();
        String actionItem = button.getAction().getItem();
        Map<String, String> dataMap = new HashMap<>(data);
        Intent customReceiverIntent = new Intent(context, actionButtonReceiverClass);
        Bundle bundle = new Bundle();
        bundle.putSerializable("campaign", campaign);
        bundle.putString("actionButtonTitle", button.getText());
        customReceiverIntent.putExtras(bundle);

        Intent basicIntent = createBasicActionIntent(actionType, actionItem, dataMap);
        Intent[] intentArray = new Intent[2];
        intentArray[0] = basicIntent;
        intentArray[1] = customReceiverIntent;

        return PendingIntent.getActivities(context, (new SecureRandom()).nextInt(Integer.MAX_VALUE), intentArray, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Unlike createActionIntent, this has no null check on the map.
     * Other action types keep a bare Intent with only the extras.
     */
    private static Intent createBasicActionIntent(ActionType actionType, String actionItem, Map<String, String> dataMap) {
        // For DEEP_LINK and OPEN_URL a null item also leaves this empty Intent; for example,
        // DEEP_LINK with a null item yields an intent holding only the extras.
        Intent intent = new Intent();

        if (ActionType.DEEP_LINK == actionType && actionItem != null) {
            intent = SystemUtils.createDeepLinkIntent(actionItem);
        } else if (ActionType.OPEN_URL == actionType && actionItem != null) {
            intent = SystemUtils.createOpenUrlIntent(actionItem);
        } else if (ActionType.OPEN_IN_APP == actionType) {
            // OPEN_IN_APP relaunches the host app through its launcher intent; setPackage(null)
            // clears that intent's package, and setFlags replaces its flags with NEW_TASK and
            // RESET_TASK_IF_NEEDED.
            Context application = Ixlera.getApplicationContext();
            intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
            intent.setPackage(null);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        }

        // Uses the same key filter as the button broadcast: only the issuer key and non-Ixlera
        // keys become string extras.
        for (String key : dataMap.keySet()) {
            if (!IxleraPushKeys.ISSUER.getKey().equals(key) && IxleraPushKeys.isIxleraKey(key))
                continue;
            intent.putExtra(key, dataMap.get(key));
        }
        return intent;
    }

    /**
     * Builds the content-tap intent the same way as createBasicActionIntent but skips the extras
     * when data is null.
     */
    private static Intent createActionIntent(ActionType actionType, String actionItem, Map<String, String> data) {
        Intent intent = new Intent();
        if (ActionType.DEEP_LINK == actionType && actionItem != null) {
            intent = SystemUtils.createDeepLinkIntent(actionItem);
        } else if (ActionType.OPEN_URL == actionType && actionItem != null) {
            intent = SystemUtils.createOpenUrlIntent(actionItem);
        } else if (ActionType.OPEN_IN_APP == actionType) {
            Context application = Ixlera.getApplicationContext();
            intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
            intent.setPackage(null);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        }

        if (data != null) {
            for (String key : data.keySet()) {
                if (!IxleraPushKeys.ISSUER.getKey().equals(key) && IxleraPushKeys.isIxleraKey(key))
                    continue;
                intent.putExtra(key, data.get(key));
            }
        }
        return intent;
    }

    /**
     * Needs a non-null campaign. As a broadcast to a different receiver, it does not match a
     * content PendingIntent with the same variant id; without FLAG_UPDATE_CURRENT, an existing
     * matching PendingIntent is returned with its earlier extras.
     */
    private static PendingIntent createDismissIntent(Context context, Campaign campaign) {
        Intent dismissIntent = new Intent(context, NotificationDismissReceiver.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("campaign", campaign);
        dismissIntent.putExtras(bundle);

        return PendingIntent.getBroadcast(context.getApplicationContext(),
                campaign.getVariantId(),
                dismissIntent,
                PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Public entry point. A JSON parse failure is printed and a payload without a notification
     * object posts nothing, while campaign and buttons may be absent. data must be non-null when
     * the notification has an action or a button with text and action, because the intent builders
     * copy it.
     */
    public static void createNotification(String normalMessage, Map<String, String> data, Gson gson, Context context, String channelId, String channelName, String highChannelId, String highChannelName) {
        IxleraNotification notification = null;
        try {
            notification = gson.fromJson(normalMessage, IxleraNotification.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (notification != null && notification.getNotification() != null) {
            buildNotification(notification.getCampaign(), notification.getNotification(), notification.getButtons(), data, context, channelId, channelName, highChannelId, highChannelName);
        }
    }

    /**
     * Creates a new SecureRandom per call; the result lies in 0 to Integer.MAX_VALUE - 1 and
     * serves as the notification id, and as the request code when there is no campaign.
     */
    private static int generateRequestCode() {
        SecureRandom secureRandom = new SecureRandom();
        return secureRandom.nextInt(Integer.MAX_VALUE);
    }

    private ComplexNotification getNotification() {
        return notification;
    }

    private List<NotificationButton> getButtons() {
        return buttons;
    }

    private Campaign getCampaign() {
        return campaign;
    }

    /**
     * Tracks only when there is a campaign with a title; the event value is the title and the
     * params come from the campaign.
     */
    private static void sendEvent(Campaign campaign, String key) {
        if (campaign != null && campaign.getTitle() != null) {
            Tracker.send(new CustomEvent(key, campaign.getTitle(), campaign.buildParams()));
        }
    }

    /**
     * Event names passed to Tracker: VIEW on each post and IMAGE_TIMEOUT when the image fails to
     * load.
     */
    public interface CampaignKey {
        String VIEW = "push.view";
        String IMAGE_TIMEOUT = "push.imageTimeout";
    }
}
