/*
 * Reads the device's MAC address and IMEI on first request and caches each in the instance. The
 * MAC lookup tries three sources in order: Wi-Fi connection info, then a file on disk, then a
 * named network interface. The IMEI comes from the telephony service only when phone-state
 * permission is granted. A failed or invalid lookup ends as an empty string, which is cached too,
 * so later calls never retry.
 */
package io.openinstall.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class DeviceIdProvider {
    private final Context context;

    /**
     * Null means not yet looked up; an empty string means the lookup found nothing valid.
     */
    private String cachedMac;
    private String cachedImei;


    /**
     * Treats empty text and the two known placeholder identifiers as invalid.
     */
    private boolean isInvalidDeviceId(String deviceId) {
        return TextUtils.isEmpty(deviceId) || deviceId.equals(EncodedConstants.INVALID_IMEI) || deviceId.equals(EncodedConstants.INVALID_DEVICE_ID);
    }

    private boolean isInvalidMacAddress(String mac) {
        return TextUtils.isEmpty(mac) || mac.equals(EncodedConstants.INVALID_MAC);
    }

    public String getMacAddress() {
        if (cachedMac != null) return cachedMac;
        String macAddress = null;
        // Each source is wrapped in a catch of Throwable, so a missing service, file or permission
        // falls through to the next source.
        try {
            WifiManager wifiMan = (WifiManager) context.getSystemService(EncodedConstants.WIFI_SERVICE);
            if (wifiMan != null) {
                WifiInfo wifiInfo = wifiMan.getConnectionInfo();
                if (wifiInfo != null) {
                    macAddress = wifiInfo.getMacAddress();
                }
            }
        } catch (Throwable e) {
            // ignore
        }
        if (!isInvalidMacAddress(macAddress)) {
            cachedMac = macAddress;
        } else {
            // Only the first line of the file is taken as the address.
            try (BufferedReader reader = new BufferedReader(new FileReader(new File(EncodedConstants.MAC_ADDRESS_PATH)))) {
                macAddress = reader.readLine();
            } catch (Throwable e) {
                // ignore
            }
            if (!isInvalidMacAddress(macAddress)) {
                cachedMac = macAddress;
            } else {
                // fall back to the hardware address of the named network interface
                try {
                    List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
                    // The loop does not stop at a match, so if several interfaces share the name,
                    // the last match that reports a hardware address wins.
                    for (NetworkInterface networkInterface : interfaces) {
                        if (EncodedConstants.MAC_INTERFACE_NAME.equalsIgnoreCase(networkInterface.getName())) {
                            byte[] bytes = networkInterface.getHardwareAddress();
                            if (bytes != null) {
                                StringBuilder buf = new StringBuilder();
                                // Each byte becomes two uppercase hex digits and a colon, e.g.
                                // bytes 0x0A, 0x1B give "0A:1B:", and the trailing colon is then
                                // removed.
                                for (byte b : bytes)
                                    buf.append(String.format("%02X:", b));
                                if (buf.length() > 0)
                                    buf.deleteCharAt(buf.length() - 1);
                                macAddress = buf.toString();
                            }
                        }
                    }
                } catch (Throwable e) {
                    // ignore
                }
                if (isInvalidMacAddress(macAddress)) {
                    macAddress = "";
                }
                cachedMac = macAddress;
            }
        }
        return cachedMac;
    }

    @SuppressLint("HardwareIds")
    public String getImei() {
        if (cachedImei != null) return cachedImei;

        String imei = null;
        if (PermissionUtils.hasPhoneStatePermission(context)) {
            TelephonyManager telephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            try {
                // Android 8.0 (API 26) and later use getImei, older releases getDeviceId; a null
                // telephony manager throws inside the try and leaves imei null.
                imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? telephonyMgr.getImei() : telephonyMgr.getDeviceId();
            } catch (Throwable e) {
                // ignore
            }
        }
        if (isInvalidDeviceId(imei)) {
            imei = "";
        }
        cachedImei = imei;

        return cachedImei;
    }


    public DeviceIdProvider(Context context) {
        this.context = context;
    }

}
