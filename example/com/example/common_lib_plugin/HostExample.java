package com.example.common_lib_plugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The host example (the start, not a test): does the Flutter engine's part under Robolectric.
 * It attaches a CommonLibPlugin, then reads standard input, one call a line: a method name,
 * optionally followed by a JSON object of arguments, and prints each method with its reply.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    /** How long one call may take to reply. */
    private static final long REPLY_TIMEOUT_MS = 20_000;

    /** Real time, in ns, up to which Robolectric's clock has been advanced. */
    private static long clockNanos = System.nanoTime();

    @Test
    public void run() throws Exception {
        // Robolectric's bitmaps otherwise decode any file as an image; a device decodes none.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BinaryMessenger messenger = new BinaryMessenger();
        FlutterPluginBinding binding = new FlutterPluginBinding(activity.getApplicationContext(), messenger);
        CommonLibPlugin plugin = new CommonLibPlugin();
        plugin.onAttachedToEngine(binding);
        plugin.onAttachedToActivity(() -> activity);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            int space = line.indexOf(' ');
            String method = space < 0 ? line : line.substring(0, space);
            Object arguments = space < 0 ? null : toMap(new JSONObject(line.substring(space + 1)));
            System.out.println(method + ": " + call(messenger, new MethodCall(method, arguments)));
        }

        plugin.onDetachedFromActivity();
        plugin.onDetachedFromEngine(binding);
    }

    /** Sends the call on the plugin's channel and runs the main looper until it replies. */
    private static String call(BinaryMessenger messenger, MethodCall call) throws InterruptedException {
        keepClock();
        AtomicReference<String> reply = new AtomicReference<>();
        messenger.send("common_lib_plugin", call, new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                reply.set(String.valueOf(result));
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                reply.set("error " + errorCode + ": " + errorMessage);
            }

            @Override
            public void notImplemented() {
                reply.set("not implemented");
            }
        });
        long deadline = System.currentTimeMillis() + REPLY_TIMEOUT_MS;
        while (reply.get() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(1);
            keepClock();
        }
        return reply.get() == null ? "no reply" : reply.get();
    }

    /**
     * Robolectric's clock moves only when the host advances it: as a device's main thread would,
     * advance it by the real time that has passed, and run the main looper's tasks that are due.
     */
    private static void keepClock() {
        long millis = (System.nanoTime() - clockNanos) / 1_000_000;
        clockNanos += millis * 1_000_000;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Turns a JSON object into a Map, nested objects into Maps. */
    private static Map<String, Object> toMap(JSONObject json) throws Exception {
        Map<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = json.get(key);
            map.put(key, value instanceof JSONObject ? toMap((JSONObject) value) : value);
        }
        return map;
    }
}
