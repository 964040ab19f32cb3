/*
 * Takes a one-time snapshot of network and SIM details in State's static initialiser, which runs
 * when State is first used; the fields never update afterwards. The connection type comes from the
 * active network's capabilities, and the carrier fields from TelephonyManager only when a SIM
 * reports ready.
 */
package com.ixlera.sdk.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.telephony.TelephonyManager;

import com.ixlera.sdk.core.Ixlera;

/**
 * The device's network as read when first asked: the connection type and the mobile network's
 * country, carrier and roaming state (null where unknown).
 */
public class NetworkInfo {

    public static class State {
        public static final String networkType;
        public static final String networkCountry;
        public static final String cellType;
        public static final String cellCarrier;
        public static final String cellCountry;
        public static final String cellRoaming;

        static {
            Context context = Ixlera.getApplicationContext();
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities capabilities = connectivity == null ? null
                    : connectivity.getNetworkCapabilities(connectivity.getActiveNetwork());
            // Wi-Fi is checked before cellular, so a network with both transports reports WIFI; no
            // active network, or no ConnectivityManager, gives NONE.
            if (capabilities == null) {
                networkType = "NONE";
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                networkType = "WIFI";
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                networkType = "MOBILE";
            } else {
                networkType = "OTHER";
            }
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            boolean hasSim = telephony != null && telephony.getSimState() == TelephonyManager.SIM_STATE_READY;
            // hasSim guards each telephony call, so telephony is non-null wherever it is
            // dereferenced; empty strings are turned into null.
            networkCountry = hasSim ? emptyToNull(telephony.getNetworkCountryIso()) : null;
            cellCarrier = hasSim ? emptyToNull(telephony.getNetworkOperatorName()) : null;
            cellCountry = hasSim ? emptyToNull(telephony.getSimCountryIso()) : null;
            cellRoaming = hasSim ? String.valueOf(telephony.isNetworkRoaming()) : null;
            // CELLULAR only when a ready SIM and a mobile connection are both present; on Wi-Fi
            // with a SIM this stays null.
            cellType = hasSim && "MOBILE".equals(networkType) ? "CELLULAR" : null;
        }

        private static String emptyToNull(String value) {
            return value == null || value.isEmpty() ? null : value;
        }
    }
}
