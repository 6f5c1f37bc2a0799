package com.example.common_lib_plugin.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.view.WindowInsets;

import java.net.NetworkInterface;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** Identity, battery and navigation-bar facts of this device. */
public final class DeviceInfo {

    private static final String PREFS_NAME = "common_lib_plugin";
    private static final String GUID_KEY = "guid";

    /**
     * Holds static helpers only and cannot be instantiated.
     */
    private DeviceInfo() {}

    /**
     * A random UUID made on the first call and kept in the app's preferences, so every later call
     * returns the same one.
     */
    public static String getGuid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String guid = prefs.getString(GUID_KEY, null);
        if (guid == null) {
            guid = UUID.randomUUID().toString();
            prefs.edit().putString(GUID_KEY, guid).apply();
        }
        return guid;
    }

    /**
     * The hardware address of wlan0 as upper-case hex pairs joined by ':', or "" when there is
     * none.
     */
    public static String getMac() {
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] address = wlan == null ? null : wlan.getHardwareAddress();
            if (address == null) {
                return "";
            }
            StringBuilder builder = new StringBuilder();
            for (byte b : address) {
                if (builder.length() > 0) {
                    builder.append(':');
                }
                builder.append(String.format("%02X", b));
            }
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** Android has no IDFA, so this is always "". */
    public static String getIdfa() {
        return "";
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    /** Settings.Secure's ANDROID_ID, or "" when unset. */
    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(
                context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    /**
     * True when the system class com.huawei.system.BuildEx names the OS brand "harmony"; false
     * otherwise and when the class is absent.
     */
    public static boolean isHarmonySystem() {
        try {
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            Object osBrand = buildEx.getMethod("getOsBrand").invoke(null);
            return "harmony".equals(osBrand);
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * "level" in percent and "isCharging" (charging or full) from the sticky battery broadcast;
     * -1 and false when there is no broadcast.
     */
    public static Map<String, Object> getBatteryInfo(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("level", -1);
        map.put("isCharging", false);
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null) {
            int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            map.put("level", scale > 0 ? level * 100 / scale : -1);
            map.put("isCharging", status == BatteryManager.BATTERY_STATUS_CHARGING
                    || status == BatteryManager.BATTERY_STATUS_FULL);
        }
        return map;
    }

    /** The system dimension navigation_bar_height in pixels, or 0 when absent. */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** Whether the window's insets show the navigation bar; false when unknown. */
    public static boolean isNavigationBarVisible(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return false;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.isVisible(WindowInsets.Type.navigationBars());
    }
}
