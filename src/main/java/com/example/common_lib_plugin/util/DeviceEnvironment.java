package com.example.common_lib_plugin.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/** Tells whether the app runs on an emulator or inside another app, and describes its package. */
public final class DeviceEnvironment {

    private static final String[] EMULATOR_FILES = {
            "/dev/qemu_pipe",
            "/dev/socket/qemud",
            "/system/bin/qemu-props",
            "/system/lib/libc_malloc_debug_qemu.so",
            "/sys/qemu_trace",
    };

    /**
     * Holds static helpers only and cannot be instantiated.
     */
    private DeviceEnvironment() {}

    /** True when Build's fields name an emulator. */
    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.PRODUCT.startsWith("sdk")
                || Build.PRODUCT.contains("_sdk");
    }

    /** True when a file that only emulators have exists. */
    public static boolean hasEmulatorTraits() {
        for (String path : EMULATOR_FILES) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when /proc/self/maps maps an installed package's APK that is not this process's own
     * package, as inside another app's container. False when the files cannot be read.
     */
    public static boolean isVirtualApp() {
        String ownPackage = readFirstLine("/proc/self/cmdline");
        if (ownPackage == null) {
            return false;
        }
        // cmdline ends in NUL; a process name such as "com.a:push" belongs to package com.a.
        ownPackage = ownPackage.split("[\\x00:]")[0];
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/self/maps"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int start = line.indexOf("/data/app/");
                if (start < 0 || !line.endsWith(".apk")) {
                    continue;
                }
                // /data/app/com.a-1/base.apk, or /data/app/~~x==/com.a-y==/base.apk on newer systems.
                for (String folder : line.substring(start + "/data/app/".length()).split("/")) {
                    if (!folder.startsWith("~~")) {
                        String mappedPackage = folder.split("-")[0];
                        if (!mappedPackage.equals(ownPackage)) {
                            return true;
                        }
                        break;
                    }
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /** This app's package name, version name and version code as a JSON object string. */
    public static String getPackageInfo(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            JSONObject json = new JSONObject();
            json.put("packageName", info.packageName);
            json.put("versionName", info.versionName);
            json.put("versionCode", info.getLongVersionCode());
            return json.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private static String readFirstLine(String path) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            return reader.readLine();
        } catch (Exception e) {
            return null;
        }
    }
}
