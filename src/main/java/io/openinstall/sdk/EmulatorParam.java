/*
 * Reports an emulator flag: the value is the string "true" only when the caller's device info has
 * not already marked an emulator and the shared checker detects one; otherwise it is null.
 */
package io.openinstall.sdk;

import android.content.Context;

import com.fm.openinstall.DeviceInfo;

public class EmulatorParam extends DataItem {

    private final Context context;
    private final DeviceInfo deviceInfo;

    /**
     * Fetched in the background only when the caller has not already flagged an emulator.
     */
    @Override
    public boolean fetchInBackground() {
        return !deviceInfo.isEmulator();
    }

    @Override
    protected String getTag() {
        return "si";
    }

    @Override
    protected String getKey() {
        return "bnwp";
    }

    @Override
    protected String readValue() {
        // A caller-marked emulator yields null at once, so the checker is never run for it,
        // matching fetchInBackground returning false.
        if (deviceInfo.isEmulator()) {
            return null;
        }
        if (EmulatorChecker.getInstance().isEmulator(context)) {
            if (Logger.enabled) {
                Logger.warn("\u60a8\u6b63\u5728\u4f7f\u7528\u6a21\u62df\u5668\u6d4b\u8bd5\uff0c\u5c06\u4e0d\u4f1a\u7edf\u8ba1\u6570\u636e");
            }
            return String.valueOf(true);
        }
        return null;
    }

    public EmulatorParam(Context context, DeviceInfo deviceInfo) {
        this.context = context;
        this.deviceInfo = deviceInfo;
    }
}
