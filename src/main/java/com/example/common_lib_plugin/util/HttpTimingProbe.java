/*
 * Sends one GET to a URL through OkHttp and records phase timestamps with an event listener. It
 * then replies to a Flutter MethodChannel result, on the main thread, with a map of per-phase
 * durations. Each call builds its own client, and the listener factory captures one Timings
 * object, so every listener callback writes into that shared instance. The failure path and the
 * response path each compute total latency from elapsedRealtime and send one reply. Failures
 * report status code 0.
 */
package com.example.common_lib_plugin.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import io.flutter.plugin.common.MethodChannel;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Protocol;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.Response;
import okhttp3.Request;
import okhttp3.Handshake;

/** Collects detailed HTTP timing metrics (DNS, connect, TLS, send, wait, read). */
public final class HttpTimingProbe {

    private HttpTimingProbe() {}

    /**
     * Returns at once. The reply comes later, from OkHttp's callback thread, through replyWith.
     */
    public static void measureLatency(
            @NonNull String url, @NonNull MethodChannel.Result result) {
        Timings timings = new Timings();
        // Total latency uses elapsedRealtime milliseconds, while phase stamps use System.nanoTime;
        // no subtraction mixes the two clocks.
        long start = SystemClock.elapsedRealtime();

        // A fresh client has its own empty connection pool, so an earlier probe's connection is
        // not reused. Connect, read and write each time out after 15 seconds.
        OkHttpClient client =
                new OkHttpClient.Builder()
                        .connectTimeout(15, TimeUnit.SECONDS)
                        .readTimeout(15, TimeUnit.SECONDS)
                        .writeTimeout(15, TimeUnit.SECONDS)
                        .eventListenerFactory(call -> createEventListener(timings, call))
                        .build();

        Request request = new Request.Builder().url(url).get().build();
        client.newCall(request)
                .enqueue(
                        new okhttp3.Callback() {
                            @Override
                            public void onFailure(
                                    @NonNull Call call, @NonNull IOException e) {
                                long total = SystemClock.elapsedRealtime() - start;
                                // Phases reached before the failure keep their durations; phases
                                // never reached report 0.
                                Map map = HttpTimingProbe.buildMetrics(timings, 0, total);
                                HttpTimingProbe.replyWith(result, map);
                            }

                            @Override
                            public void onResponse(
                                    @NonNull Call call, @NonNull Response response) {
                                int statusCode = response.code();
                                try {
                                    ResponseBody body = response.body();
                                    if (body != null) {
                                        // Reads the whole body and discards it, so that the body
                                        // start and end events fire and read_ms covers the
                                        // download.
                                        body.bytes();
                                    }
                                } catch (IOException ignored) {
                                    // A body read failure reports status 0, the same as a failed
                                    // request.
                                    statusCode = 0;
                                } finally {
                                    // Closing in finally releases the response even when reading
                                    // throws.
                                    response.close();
                                }

                                long total = SystemClock.elapsedRealtime() - start;
                                Map map = HttpTimingProbe.buildMetrics(timings, statusCode, total);
                                HttpTimingProbe.replyWith(result, map);
                            }
                        });
    }

    /**
     * Builds the metrics map for a given timings state.
     */
    static Map buildMetrics(Timings timings, int statusCode, long totalLatencyMs) {
        return createMetricsMap(timings, statusCode, totalLatencyMs);
    }

    /**
     * Replies with the provided metrics map on the channel result, delivered on the main thread.
     */
    static void replyWith(MethodChannel.Result result, Map map) {
        replyOnMainThread(result, map);
    }

    private static void replySuccess(MethodChannel.Result result, Map map) {
        result.success(map);
    }

    private static Map<String, Object> createMetricsMap(
            @NonNull Timings timings, int statusCode, long totalLatencyMs) {
        Map<String, Object> map = new HashMap<>();
        map.put("status_code", statusCode);
        // Clamps total latency so it is never negative.
        map.put("latency_ms", Math.max(totalLatencyMs, 0));
        map.put("dns_ms", timings.getDnsMs());
        map.put("dns_ips", timings.getDnsIps());
        map.put("conn_ms", timings.getConnectMs());
        map.put("tls_ms", timings.getSecureMs());
        map.put("send_ms", timings.getSendMs());
        map.put("wait_ms", timings.getWaitMs());
        map.put("read_ms", timings.getReadMs());
        // proc_ms is always -1; nothing here measures it.
        map.put("proc_ms", -1);
        return map;
    }

    private static okhttp3.EventListener createEventListener(Timings timings, Call call) {
        return new TimingEventListener(timings);
    }

    private static void replyOnMainThread(
            @NonNull MethodChannel.Result result, @NonNull Map<String, Object> map) {
        // Flutter expects MethodChannel results on the platform thread, so the reply is posted to
        // the main looper instead of being sent from OkHttp's thread.
        new Handler(Looper.getMainLooper()).post(() -> HttpTimingProbe.replySuccess(result, map));
    }

    /**
     * Raw System.nanoTime stamps. A value of 0 means the event never fired, and elapsedMs treats
     * that as missing.
     */
    private static final class Timings {
        private final java.util.List<String> dnsIps = new java.util.ArrayList<>();
        private long dnsStart;
        private long dnsEnd;
        private long connectStart;
        private long connectEnd;
        private long secureStart;
        private long secureEnd;
        private long requestStart;
        private long requestHeadersEnd;
        private long requestEnd;
        private long waitEnd;
        private long readStart;
        private long readEnd;

        java.util.List<String> getDnsIps() {
            return dnsIps;
        }

        int getDnsMs() {
            return elapsedMs(dnsStart, dnsEnd);
        }

        int getConnectMs() {
            return elapsedMs(connectStart, connectEnd);
        }

        int getSecureMs() {
            return elapsedMs(secureStart, secureEnd);
        }

        int getSendMs() {
            // Send time runs from requestHeadersStart to requestBodyEnd. For a GET no body event
            // fires, so it ends at requestHeadersEnd instead.
            if (requestStart <= 0) return 0;
            long end = requestEnd > 0 ? requestEnd : requestHeadersEnd;
            return elapsedMs(requestStart, end);
        }

        int getWaitMs() {
            // Wait time runs from the end of sending to responseHeadersStart, which is the time to
            // first response byte.
            long start = requestEnd > 0 ? requestEnd : requestHeadersEnd;
            return elapsedMs(start, waitEnd);
        }

        int getReadMs() {
            return elapsedMs(readStart, readEnd);
        }

        /**
         * Returns 0 when either stamp is missing or end precedes start. Division truncates, so
         * 2_499_999 ns becomes 2 ms.
         */
        private static int elapsedMs(long start, long end) {
            if (start > 0 && end > 0 && end >= start) {
                return (int) Math.max((end - start) / 1_000_000L, 0);
            }
            return 0;
        }
    }

    private static final class TimingEventListener extends okhttp3.EventListener {
        private final Timings timings;

        private TimingEventListener(@NonNull Timings timings) {
            this.timings = timings;
        }

        @Override
        public void dnsStart(@NonNull Call call, @NonNull String domainName) {
            // Each event overwrites its stamp, so if a phase repeats, for example on a redirect,
            // the last occurrence wins.
            timings.dnsStart = System.nanoTime();
        }

        @Override
        public void dnsEnd(
                @NonNull Call call,
                @NonNull String domainName,
                @NonNull java.util.List<InetAddress> inetAddressList) {
            timings.dnsEnd = System.nanoTime();
            // Clearing keeps dns_ips matched to the most recent lookup instead of piling up
            // addresses from repeated lookups.
            timings.dnsIps.clear();
            for (InetAddress address : inetAddressList) {
                String ip = address.getHostAddress();
                // Skips addresses with no usable host text.
                if (ip == null || ip.isEmpty()) continue;
                timings.dnsIps.add(ip);
            }
        }

        @Override
        public void connectStart(
                @NonNull Call call,
                @NonNull InetSocketAddress inetSocketAddress,
                @NonNull Proxy proxy) {
            timings.connectStart = System.nanoTime();
        }

        @Override
        public void connectEnd(
                @NonNull Call call,
                @NonNull InetSocketAddress inetSocketAddress,
                @NonNull Proxy proxy,
                Protocol protocol) {
            timings.connectEnd = System.nanoTime();
        }

        @Override
        public void secureConnectStart(@NonNull Call call) {
            timings.secureStart = System.nanoTime();
        }

        @Override
        public void responseBodyEnd(@NonNull Call call, long byteCount) {
            timings.readEnd = System.nanoTime();
        }

        @Override
        public void requestHeadersEnd(@NonNull Call call, @NonNull Request request) {
            timings.requestHeadersEnd = System.nanoTime();
        }

        @Override
        public void requestHeadersStart(@NonNull Call call) {
            timings.requestStart = System.nanoTime();
        }

        @Override
        public void requestBodyEnd(@NonNull Call call, long byteCount) {
            timings.requestEnd = System.nanoTime();
        }

        @Override
        public void responseHeadersStart(@NonNull Call call) {
            // The first response header marks the end of waiting, not the start of reading.
            timings.waitEnd = System.nanoTime();
        }

        @Override
        public void responseBodyStart(@NonNull Call call) {
            timings.readStart = System.nanoTime();
        }

        @Override
        public void secureConnectEnd(@NonNull Call call, Handshake handshake) {
            timings.secureEnd = System.nanoTime();
        }
    }
}
