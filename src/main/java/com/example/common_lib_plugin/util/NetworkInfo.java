package com.example.common_lib_plugin.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.telephony.TelephonyManager;

/** The active network's kind and the SIM's carrier. */
public final class NetworkInfo {

    /**
     * Holds static helpers only and cannot be instantiated.
     */
    private NetworkInfo() {}

    /** True when the active network has the VPN transport. */
    public static boolean isVpn(Context context) {
        NetworkCapabilities capabilities = getActiveCapabilities(context);
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    /** "wifi", "mobile" or "ethernet" for the active network's transport, "none" without one. */
    public static String getNetworkType(Context context) {
        NetworkCapabilities capabilities = getActiveCapabilities(context);
        if (capabilities == null) {
            return "none";
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return "wifi";
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return "mobile";
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return "ethernet";
        }
        return "none";
    }

    /** The SIM operator's name, or "" when there is none. */
    public static String getCarrier(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = telephony == null ? null : telephony.getSimOperatorName();
        return name == null ? "" : name;
    }

    /** Null when there is no active network or its capabilities cannot be read. */
    private static NetworkCapabilities getActiveCapabilities(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return manager.getNetworkCapabilities(manager.getActiveNetwork());
        } catch (Exception e) {
            return null;
        }
    }
}
