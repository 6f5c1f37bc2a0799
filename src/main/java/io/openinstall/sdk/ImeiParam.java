/*
 * Supplies the IMEI item, preferring the value the caller put in its device info and otherwise
 * asking the shared identifier provider.
 */
package io.openinstall.sdk;

import com.fm.openinstall.DeviceInfo;

public class ImeiParam extends DataItem {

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
        return "im";
    }

    @Override
    protected String getKey() {
        return "xefb";
    }

    @Override
    protected String readValue() {
        if (DeviceInfo.isValid(deviceInfo.getImei())) {
            return deviceInfo.getImei();
        }
        // When the caller restricts IMEI use, no lookup is made and the item is null; an
        // unrestricted lookup gives an empty string rather than null on failure.
        if (!deviceInfo.isImeiRestricted()) {
            return identifiers.getImei();
        }
        return null;
    }

    public ImeiParam(DeviceInfo deviceInfo, DeviceIdProvider identifiers) {
        this.deviceInfo = deviceInfo;
        this.identifiers = identifiers;
    }
}
