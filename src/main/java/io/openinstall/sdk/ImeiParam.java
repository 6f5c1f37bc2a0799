package io.openinstall.sdk;

import com.fm.openinstall.DeviceInfo;

public class ImeiParam extends DataItem {

    private final DeviceInfo deviceInfo;
    private final DeviceIdProvider identifiers;

    /**
     * Reports invalid unconditionally.
     */
    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    protected String getAppKey() {
        return "im";
    }

    @Override
    protected String getPackageName() {
        return "xefb";
    }

    /**
     * A valid caller-supplied IMEI wins; the device is read only when not restricted; otherwise
     * null.
     */
    @Override
    protected String getSignature() {
        if (DeviceInfo.isValid(deviceInfo.getImei())) {
            return deviceInfo.getImei();
        }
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
