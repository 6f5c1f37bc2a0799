package com.example.common_lib_plugin.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Finds the device's location for one call. */
public class LocationFetcher {

    /** How long a fresh update is waited for when no provider knows a location. */
    private static final long UPDATE_TIMEOUT_MS = 5000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean replied;

    /**
     * Replies once, on the main thread, with "latitude" and "longitude" of the freshest last-known
     * location of the enabled providers, else of one fresh update waited for a few seconds at
     * most. The map is empty without location permission or without a fix.
     */
    public void getLocation(Context context, MethodChannel.Result result) {
        try {
            if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                reply(result, null);
                return;
            }
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            List<String> providers = manager.getProviders(true);
            Location freshest = null;
            for (String provider : providers) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (freshest == null || location.getTime() > freshest.getTime())) {
                    freshest = location;
                }
            }
            if (freshest != null || providers.isEmpty()) {
                reply(result, freshest);
                return;
            }
            LocationListener listener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    manager.removeUpdates(this);
                    reply(result, location);
                }
            };
            for (String provider : providers) {
                manager.requestLocationUpdates(provider, 0, 0, listener, Looper.getMainLooper());
            }
            mainHandler.postDelayed(() -> {
                manager.removeUpdates(listener);
                reply(result, null);
            }, UPDATE_TIMEOUT_MS);
        } catch (Exception e) {
            reply(result, null);
        }
    }

    /** Posts the reply to the main thread; only the first reply of this fetcher is sent. */
    private void reply(MethodChannel.Result result, Location location) {
        Map<String, Object> map = new HashMap<>();
        if (location != null) {
            map.put("latitude", location.getLatitude());
            map.put("longitude", location.getLongitude());
        }
        mainHandler.post(() -> {
            if (!replied) {
                replied = true;
                result.success(map);
            }
        });
    }
}
