/*
 * Resolves a wake-up within 6 seconds, from the launch Uri when one is given and from the
 * clipboard otherwise. A Uri path with "applinks" followed by "c" carries the data in the next
 * segment, which is decrypted locally. When "applinks" is followed by "h", the whole Uri is sent
 * to the API. The clipboard path reads data on the sync pool and sends it to the same API call.
 */
package io.openinstall.sdk;

import android.net.Uri;
import android.util.Pair;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class WakeUpTask extends TimedTask {
    private final Uri uri;

    @Override
    protected String getTaskName() {
        return "wakeup";
    }

    @Override
    protected int getTimeoutSeconds() {
        return 6;
    }

    @Override
    protected SdkResult buildResult() {
        if (uri == null) {
            return fetchFromClipboard();
        } else {
            return fetchFromUri();
        }
    }

    private SdkResult fetchFromUri() {
        List<String> paths = uri.getPathSegments();
        if (paths != null && paths.size() > 0) {
            // For the path /x/applinks/c/abc, index is 1, size 4 is at least 4, key is "c", and
            // "abc" is decrypted. If "applinks" is absent, the index is -1, so segments 0 and 1
            // are read instead.
            int index = paths.indexOf("applinks");
            if (paths.size() >= index + 3) {
                String key = paths.get(index + 1);
                if (key.equalsIgnoreCase("c")) {
                    String data = paths.get(index + 2);
                    data = StringCipher.decryptAltString(data);
                    return SdkResult.fromData(data);
                } else if (key.equalsIgnoreCase("h")) {
                    Map<String, String> options = new HashMap<>();
                    options.put("wpxk", uri.toString());
                    return fetchFromHeader(options);
                }
            }
        } else {
            return SdkResult.ErrorCode.INVALID_DATA.create();
        }
        // Reached when there are too few segments, or when the key is neither "c" nor "h"
        // (compared without case).
        return SdkResult.ErrorCode.INVALID_DATA.create();
    }

    private SdkResult fetchFromClipboard() {
        Map<String, String> options = new HashMap<>();
        // Capacity 1 fits the single pair that ClipboardReader offers.
        LinkedBlockingQueue<Pair<String, String>> queue = new LinkedBlockingQueue<>(1);
        getSyncExecutor().execute(new ClipboardReader(this, queue));
        try {
            // Waits up to 3 of the 6 seconds. On timeout or interrupt, the request goes out with
            // empty options and the clipboard is not released here.
            Pair<String, String> pair = queue.poll(3, TimeUnit.SECONDS);
            if (pair != null) {
                options.put(pair.first, pair.second);
                getClipStore().release(getTaskName());
            }
        } catch (InterruptedException ignored) {
            //
        }
        // A response not built from a data string is retried once, and the second result is used
        // whatever it is.
        ApiResponse2 response = getApiClient().decodeWakeupUrl(options);
        if (!response.isLocal()) {
            response = getApiClient().decodeWakeupUrl(options);
        }
        return SdkResult.fromResponse(response);
    }

    private SdkResult fetchFromHeader(Map<String, String> options) {
        // Same single retry as the clipboard path.
        ApiResponse2 response = getApiClient().decodeWakeupUrl(options);
        if (!response.isLocal()) {
            response = getApiClient().decodeWakeupUrl(options);
        }
        return SdkResult.fromResponse(response);
    }

    public WakeUpTask(RequestContext service, Uri uri, ResultCallback callback) {
        super(service, callback);
        this.uri = uri;
    }
}
