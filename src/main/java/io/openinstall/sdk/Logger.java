/*
 * Formats messages with String.format and writes them to the Android log under one fixed tag; the
 * methods ignore enabled, so callers check it first.
 */
package io.openinstall.sdk;

import android.util.Log;

public class Logger {

    public static boolean enabled = true;

    public static void debug(String fmt, Object... args) {
        Log.d("OpenInstall", String.format(fmt, args));
    }

    public static void warn(String fmt, Object... args) {
        Log.w("OpenInstall", String.format(fmt, args));
    }

    public static void error(String fmt, Object... args) {
        Log.e("OpenInstall", String.format(fmt, args));
    }
}
