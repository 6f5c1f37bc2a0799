/*
 * Builds the report's parameter map from the caller's device info, falling back to the shared
 * identifier provider for IMEI and MAC.
 */
package io.openinstall.sdk;

import androidx.annotation.NonNull;

import com.fm.openinstall.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

public class ReportParams extends BaseParams {

    private final DeviceInfo deviceInfo;

    @NonNull
    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("fefb", "3.0.0");
        // The IMEI key is written only when the caller's value is valid or the app config is
        // enabled; otherwise the map has no IMEI entry at all.
        String imei = null;
        if (DeviceInfo.isValid(deviceInfo.getImei())) {
            imei = deviceInfo.getImei();
            map.put("kfgf", imei);
        } else if (AppConfig.getInstance().isEnabled()) {
            imei = identifiers.getImei();
            map.put("kfgf", imei);
        }
        String mac;
        if (DeviceInfo.isValid(deviceInfo.getMacAddress())) {
            mac = deviceInfo.getMacAddress();
        } else {
            mac = identifiers.getMacAddress();
        }
        // The MAC entry is always written, even when the fallback lookup returned an empty string.
        map.put("mthe", mac);
        return map;
    }

    public ReportParams(
            ReportConfig config,
            DeviceInfo deviceInfo) {
        super(config);
        this.deviceInfo = deviceInfo;
    }
}
