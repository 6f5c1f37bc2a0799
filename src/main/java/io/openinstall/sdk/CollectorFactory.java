/*
 * Builds the list of data items to collect. The system and emulator parameters are always
 * included. The ad-related items are added only when ad tracking is enabled in the manifest or in
 * the SDK config.
 */
package io.openinstall.sdk;

import android.content.Context;

import com.fm.openinstall.SdkConfig;

import java.util.ArrayList;
import java.util.List;

public class CollectorFactory implements TaskSource {

    private final Context context;
    private final SdkConfig config;

    CollectorFactory(Context context, SdkConfig config) {
        this.context = context;
        this.config = config;
    }

    @Override
    public List<DataItem> getTasks() {
        List<DataItem> tasks = new ArrayList<>();
        tasks.add(new SystemParam(context));
        tasks.add(new EmulatorParam(context, config));
        // Either source turning ad tracking on is enough. One DeviceIdProvider is built here and
        // shared by the MAC and IMEI items.
        if (ManifestReader.isAdTrackEnabled(context) || config.isAdEnabled()) {
            tasks.add(new AdParam());
            DeviceIdProvider idProvider = new DeviceIdProvider(context);
            tasks.add(new MacParam(config, idProvider));
            tasks.add(new ImeiParam(config, idProvider));
            tasks.add(new GaFeemCollector(context, config));
            tasks.add(new OaidParam(context, config));
        }
        return tasks;
    }
}
