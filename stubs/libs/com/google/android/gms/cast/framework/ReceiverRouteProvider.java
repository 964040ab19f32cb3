/*
 * Stand-in for Google Cast (play-services-cast-framework), which is not served: a Cast receiver is
 * a device, so this publishes one plain receiver ("Living room") to androidx MediaRouter.
 */
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.IntentFilter;

import androidx.mediarouter.media.MediaRouteDescriptor;
import androidx.mediarouter.media.MediaRouteProvider;
import androidx.mediarouter.media.MediaRouteProviderDescriptor;
import androidx.mediarouter.media.MediaRouter;

/** The one receiver, a route in the Cast category; it reports connected while it is chosen. */
final class ReceiverRouteProvider extends MediaRouteProvider {
    private static final String ROUTE_ID = "living-room";

    private final String category;

    ReceiverRouteProvider(Context context, String category) {
        super(context);
        this.category = category;
        publish(MediaRouter.RouteInfo.CONNECTION_STATE_DISCONNECTED);
    }

    private void publish(int connectionState) {
        IntentFilter filter = new IntentFilter();
        filter.addCategory(category);
        setDescriptor(new MediaRouteProviderDescriptor.Builder()
                .addRoute(new MediaRouteDescriptor.Builder(ROUTE_ID, "Living room")
                        .setDescription("Cast receiver")
                        .addControlFilter(filter)
                        .setPlaybackType(MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE)
                        .setDeviceType(MediaRouter.RouteInfo.DEVICE_TYPE_TV)
                        .setConnectionState(connectionState)
                        .setCanDisconnect(true)
                        .build())
                .build());
    }

    @Override
    public RouteController onCreateRouteController(String routeId) {
        return new RouteController() {
            @Override
            public void onSelect() {
                publish(MediaRouter.RouteInfo.CONNECTION_STATE_CONNECTED);
            }

            @Override
            public void onUnselect(int reason) {
                publish(MediaRouter.RouteInfo.CONNECTION_STATE_DISCONNECTED);
            }
        };
    }
}
