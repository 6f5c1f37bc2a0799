// Stand-in for the Flutter engine's FlutterCallbackInformation (the host program, served by no
// registry here). The engine keeps the Dart callbacks that the app registered; here the host
// registers them itself.
package io.flutter.view;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A Dart callback that the engine can start from a handle. */
public final class FlutterCallbackInformation {
    private static final Map<Long, FlutterCallbackInformation> CALLBACKS = new ConcurrentHashMap<>();

    public final String callbackName;

    private FlutterCallbackInformation(String callbackName) {
        this.callbackName = callbackName;
    }

    /** Registers a callback under its handle, as the engine does when Dart asks for a handle. */
    public static void register(long handle, String callbackName) {
        CALLBACKS.put(handle, new FlutterCallbackInformation(callbackName));
    }

    /** The callback registered under the handle, or null. */
    public static FlutterCallbackInformation lookupCallbackInformation(long handle) {
        return CALLBACKS.get(handle);
    }
}
