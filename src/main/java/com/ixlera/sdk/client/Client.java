package com.ixlera.sdk.client;

import android.graphics.Point;
import android.os.Build;

import com.ixlera.sdk.client.model.ClientIdentityProvider;
import com.ixlera.sdk.client.model.client.Agreements;
import com.ixlera.sdk.client.model.client.Attributes;
import com.ixlera.sdk.client.model.push.RegisterForPushRequest;
import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.listeners.OnRegisterForPushListener;
import com.ixlera.sdk.core.net.IApiCall;
import com.ixlera.sdk.core.startup.PushEncryption;
import com.ixlera.sdk.core.utils.DeviceInfo;

/**
 * Static entry point for the client (the app's user as Ixlera knows them): the calls go to the
 * one ClientManager made by Ixlera.initialize.
 */
public class Client {

    private static ClientManager manager;

    public static void init(OnRegisterForPushListener pushListener) {
        manager = new ClientManager(pushListener);
    }

    /**
     * Registers this device's push token, with the device's details and the push public key.
     */
    public static IApiCall registerForPush(String registrationId, boolean mobilePushAgreement) {
        Point screen = DeviceInfo.getScreenResolution();
        RegisterForPushRequest request = new RegisterForPushRequest(DeviceInfo.getDeviceId(), registrationId,
                Ixlera.getMessagingService().getType(), Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE,
                Build.PRODUCT, screen.x, screen.y, mobilePushAgreement, new PushEncryption().getPublicKey());
        return manager.registerForPush(request);
    }

    /**
     * Signs the client in with a token from another identity provider; authId identifies the
     * user there.
     */
    public static IApiCall authenticate(String token, ClientIdentityProvider provider, Agreements agreements,
                                        Attributes attributes, String authId) {
        return manager.signUpWithProvider(authId, provider, token, agreements, attributes, null);
    }

    public static void signOut() {
        manager.signOut();
    }

    public static String getUuid() {
        return manager.getUuid();
    }
}
