/*
 * Supplies the MAC address item, preferring the Wi-Fi MAC from the caller's device info and
 * otherwise the shared identifier provider's three-source lookup.
 */
package io.openinstall.sdk;

import com.fm.openinstall.DeviceInfo;

public class MacParam extends DataItem {

    private final DeviceInfo deviceInfo;
    private final DeviceIdProvider identifiers;

    /**
     * Never fetched in the background.
     */
    @Override
    public boolean fetchInBackground() {
        return false;
    }

    @Override
    protected String getTag() {
        return "ma";
    }

    @Override
    protected String getKey() {
        return "dajg";
    }

    @Override
    protected String readValue() {
        if (DeviceInfo.isValid(deviceInfo.getWifiMac())) {
            return deviceInfo.getWifiMac();
        }
        // A restricted MAC gives null without touching the provider; otherwise the provider
        // returns an address or an empty string.
        if (!deviceInfo.isMacRestricted()) {
            return identifiers.getMacAddress();
        }
        return null;
    }

    public MacParam(DeviceInfo deviceInfo, DeviceIdProvider identifiers) {
        this.deviceInfo = deviceInfo;
        this.identifiers = identifiers;
    }
}
