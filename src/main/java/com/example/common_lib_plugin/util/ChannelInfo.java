package com.example.common_lib_plugin.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** Reads the distribution channel from the application's meta-data. */
public final class ChannelInfo {

    /** The application meta-data that holds the channel. */
    public static final String CHANNEL_KEY = "UMENG_CHANNEL";

    /**
     * Holds static helpers only and cannot be instantiated.
     */
    private ChannelInfo() {}

    /**
     * Returns the meta-data value under key as text, or "" when it is absent or unreadable.
     */
    public static String getChannel(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (Exception e) {
            return "";
        }
    }
}
