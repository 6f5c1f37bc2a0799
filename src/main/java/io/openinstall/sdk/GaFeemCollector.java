/*
 * Supplies the advertising ID under tag "ga" and key "feem". It prefers a value set in the SDK
 * config and otherwise reads the ID from the device.
 */
package io.openinstall.sdk;

import android.content.Context;

import com.fm.openinstall.SdkConfig;

public class GaFeemCollector extends DataItem {

    private final Context context;
    private final SdkConfig config;

    @Override
    public boolean fetchInBackground() {
        // Background fetching is requested only when the config has no GAID, since only then does
        // readValue call GaidReader.
        return !SdkConfig.isPresent(config.getGaid());
    }

    @Override
    protected String getTag() {
        return "ga";
    }

    @Override
    protected String getKey() {
        return "feem";
    }

    @Override
    protected String readValue() {
        if (SdkConfig.isPresent(config.getGaid())) return config.getGaid();
        GaidReader.Info gaInfo = GaidReader.read(context);
        // Returns null when the reader yields nothing or the user has limited ad tracking, so no
        // ID is reported in those cases.
        return gaInfo == null || gaInfo.isLimitAdTracking()
                ? null : gaInfo.getId();
    }

    public GaFeemCollector(Context context, SdkConfig config) {
        this.context = context;
        this.config = config;
    }
}
