/*
 * Drives CommonLibPlugin through the messenger and channel name the host example uses, with one
 * test per group of methods and Robolectric shadows setting the device facts each method reads.
 * Before each test the plugin is attached to a fresh engine binding and activity, and after each
 * test the face SDK singleton is released. Every call goes through send, which pumps the main
 * looper until a Result callback fires, so replies posted back to the main thread are delivered
 * before the test asserts on the value, error code or not-implemented flag.
 */
package com.example.common_lib_plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.huawei.system.BuildEx;
import com.sun.net.httpserver.HttpServer;
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;

import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/** Each plugin job through CommonLibPlugin, attached as the host example attaches it. */
@RunWith(RobolectricTestRunner.class)
public class CommonLibPluginTest {

    /**
     * Gives each test its own folder for log files and images, removed when the test ends.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * One messenger per test instance is handed both to the plugin binding and to send, so calls
     * sent on it reach the plugin attached in attach.
     */
    private final BinaryMessenger messenger = new BinaryMessenger();
    private Application app;
    private Activity activity;
    private CommonLibPlugin plugin;

    @Before
    public void attach() {
        app = RuntimeEnvironment.getApplication();
        // setup takes the activity through to visible, which the navigation-bar test relies on.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        plugin = new CommonLibPlugin();
        plugin.onAttachedToEngine(new FlutterPluginBinding(app, messenger));
        plugin.onAttachedToActivity(() -> activity);
    }

    @After
    public void release() {
        // The face SDK is a singleton. Releasing it here clears any login acceptance a test set,
        // so the face tests do not depend on their order.
        WbCloudFaceVerifySdk.getInstance().release();
    }

    /** What the plugin answered to one call. */
    private static final class Reply implements MethodChannel.Result {
        Object value;
        String error;
        /**
         * Set by each of the three callbacks, and send polls it to know when to stop waiting.
         */
        boolean done;
        boolean notImplemented;

        @Override
        public void success(Object result) {
            value = result;
            done = true;
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            error = errorCode;
            done = true;
        }

        @Override
        public void notImplemented() {
            notImplemented = true;
            done = true;
        }
    }

    /**
     * Waits up to 20 s of real time. idle runs only the main-looper tasks already due and does not
     * move Robolectric's clock, so a delayed post such as LocationFetcher's 5 s timeout never
     * fires here. The 5 ms sleeps let work on other threads progress.
     */
    private Reply send(String method, Object arguments) throws InterruptedException {
        Reply reply = new Reply();
        messenger.send("common_lib_plugin", new MethodCall(method, arguments), reply);
        long deadline = System.currentTimeMillis() + 20_000;
        while (!reply.done && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue(method + " replied", reply.done);
        return reply;
    }

    /**
     * Fails on an error reply and returns the success value, which is null for a notImplemented
     * reply, as it is for a void method.
     */
    private Object call(String method, Object arguments) throws InterruptedException {
        Reply reply = send(method, arguments);
        assertNull(method + " error", reply.error);
        return reply.value;
    }

    private Object call(String method) throws InterruptedException {
        return call(method, null);
    }

    /**
     * Builds an argument map from alternating keys and values: args("tag", "Home", "msg", "x")
     * gives {tag=Home, msg=x}. Keys must be Strings, and an odd count throws on the missing last
     * value.
     */
    private static Map<String, Object> args(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object value) {
        return (Map<String, Object>) value;
    }

    @Test
    public void identity() throws Exception {
        // Robolectric resets the shadowed Build fields between tests, so this brand stays within
        // this test.
        ShadowBuild.setBrand("acme");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");

        assertEquals("acme", call("getPhoneBrand"));
        assertEquals("0123456789abcdef", call("getAndroidId"));
        assertEquals("", call("getIdfa"));
        assertEquals("", call("getIdfv"));
        // The empty branch of the alternation accepts "" for a host without wlan0; otherwise six
        // upper-case hex pairs joined by colons are required.
        assertTrue(((String) call("getMac")).matches("|([0-9A-F]{2}:){5}[0-9A-F]{2}"));
        String guid = (String) call("getGuid");
        // 36 characters is a UUID's text form: 32 hex digits and four hyphens.
        assertTrue(guid.matches("[0-9a-f-]{36}"));
        // The second call reads the value the first call stored in preferences instead of making a
        // new one.
        assertEquals(guid, call("getGuid"));
    }

    @Test
    public void harmonyIsReadFromTheSystemBrand() throws Exception {
        // isHarmonySystem finds BuildEx by name and calls getOsBrand reflectively, so this field
        // decides the answer: "harmony" gives true, and any other brand gives false.
        BuildEx.osBrand = "harmony";
        assertEquals(true, call("isHarmonySystem"));
        BuildEx.osBrand = "android";
        assertEquals(false, call("isHarmonySystem"));
    }

    @Test
    public void environment() throws Exception {
        // Edits the PackageInfo the shadow package manager hands out, so getPackageInfo reads this
        // version name and code.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.versionName = "2.5.1";
        info.setLongVersionCode(251);

        JSONObject json = new JSONObject((String) call("getPackageInfo"));
        assertEquals(app.getPackageName(), json.getString("packageName"));
        assertEquals("2.5.1", json.getString("versionName"));
        assertEquals(251, json.getLong("versionCode"));
        // The host process maps no APK under /data/app/, or the proc files cannot be read; either
        // way the answer is false.
        assertEquals(false, call("isVirtualApp"));
        // Robolectric's default Build values are expected to match no emulator pattern.
        assertEquals(false, call("isSimulator"));

        // HARDWARE "ranchu" is one of the values isEmulator tests for.
        ShadowBuild.setHardware("ranchu");
        assertEquals(true, call("isSimulator"));
        // Resetting first lets the next case show that a "generic" fingerprint alone is enough.
        ShadowBuild.reset();
        ShadowBuild.setFingerprint("generic/sdk_gphone64/emu64:15/AE3A/1:userdebug/dev-keys");
        assertEquals(true, call("isSimulator"));
    }

    @Test
    public void channelComesFromMetaData() throws Exception {
        assertEquals("", call("getChannel"));
        Bundle metaData = new Bundle();
        metaData.putString("UMENG_CHANNEL", "store-a");
        // Installs the bundle on the package's ApplicationInfo under UMENG_CHANNEL, the key
        // ChannelInfo.CHANNEL_KEY names.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = metaData;
        assertEquals("store-a", call("getChannel"));
    }

    @Test
    public void network() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // The capabilities are registered for the current active network, which
        // getActiveCapabilities looks up.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperatorName("Carrier One");

        assertEquals("wifi", call("getNetworkType"));
        assertEquals(false, call("isVpn"));
        assertEquals("Carrier One", call("getCarrier"));

        // The same capabilities object is changed after registration, and the next call sees VPN,
        // so the shadow returns this very object.
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        assertEquals(true, call("isVpn"));
    }

    @Test
    public void networkTypeFollowsTheTransport() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET);
        assertEquals("ethernet", call("getNetworkType"));
        // With both ethernet and cellular present the answer is "mobile", because getNetworkType
        // tests cellular before ethernet.
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        assertEquals("mobile", call("getNetworkType"));

        // With no active network, getActiveCapabilities yields null, which gives "none" and no
        // VPN.
        shadowOf(connectivity).setDefaultNetworkActive(false);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals("none", call("getNetworkType"));
        assertEquals(false, call("isVpn"));
    }

    @Test
    public void analytics() throws Exception {
        assertEquals(true, call("initNativeUmeng", args("appKey", "5f0000000000000000000000")));
        // Without its appKey the call fails with an error reply.
        assertEquals("initNativeUmeng", send("initNativeUmeng", args()).error);
        // No OAID provider is on this host, so Umeng reports none.
        assertEquals("", call("getOaid"));
    }

    @Test
    public void logFileReceivesTheLinesUntilClosed() throws Exception {
        File dir = new File(temp.getRoot(), "logs/app");
        // No file is open before initXlog, so this line is dropped, although the call still
        // replies.
        assertNull(call("d", args("tag", "Early", "msg", "dropped")));
        // The folder logs/app does not exist yet; init creates it.
        assertNull(call("initXlog", args("logPath", dir.getPath(), "namePrefix", "app")));
        for (String level : new String[] {"v", "d", "i", "w", "e"}) {
            assertNull(call(level, args("tag", "Home", "msg", "level " + level)));
        }
        // The writer buffers its lines, so without this flush the file could still be empty when
        // read below.
        assertNull(call("flushXlog", args("isSync", true)));

        File file = new File(dir, "app.log");
        List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        assertEquals(5, lines.size());
        assertTrue(lines.get(1), lines.get(1).matches("\\d{4}-\\d\\d-\\d\\d [\\d:.]+ d/Home: level d"));

        assertNull(call("closeXlog"));
        // After close the writer is gone, so this line is dropped and the file keeps five lines.
        call("e", args("tag", "Late", "msg", "dropped"));
        assertEquals(5, Files.readAllLines(file.toPath()).size());

        call("initXlog", args("logPath", dir.getPath(), "namePrefix", "app"));
        call("i", args("tag", "Again", "msg", "appended"));
        call("closeXlog");
        List<String> reopened = Files.readAllLines(file.toPath());
        assertEquals(6, reopened.size());
        assertTrue(reopened.get(5).endsWith("i/Again: appended"));
    }

    /**
     * The time, in ms, is what LocationFetcher compares to pick the freshest last-known fix.
     */
    private static Location location(String provider, double latitude, double longitude, long time) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(time);
        return location;
    }

    @Test
    public void locationIsTheFreshestLastKnown() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location("gps", 1.5, 2.5, 1000));
        // The network fix at 2000 ms is newer than the gps fix at 1000 ms, so its coordinates win.
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location("network", 31.2, 121.4, 2000));

        Map<String, Object> reply = map(call("getLocation"));
        assertEquals(31.2, (double) reply.get("latitude"), 1e-9);
        assertEquals(121.4, (double) reply.get("longitude"), 1e-9);
    }

    @Test
    public void locationWaitsForOneFreshUpdateAtMost() throws Exception {
        // Coarse permission alone is enough. With one enabled provider and no last-known fix, the
        // fetcher asks for updates and arms its 5 s timeout.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);

        Reply timedOut = new Reply();
        messenger.send("common_lib_plugin", new MethodCall("getLocation", null), timedOut);
        // idle runs only due tasks and does not move the clock, so the timeout has not fired and
        // nothing has replied.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(timedOut.done);
        // Advancing 10 s passes the 5000 ms timeout, which removes the listener and replies with
        // an empty map. That reply is posted again to the main looper and runs within the same
        // idleFor.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(map(timedOut.value).isEmpty());

        Reply fresh = new Reply();
        messenger.send("common_lib_plugin", new MethodCall("getLocation", null), fresh);
        shadowOf(Looper.getMainLooper()).idle();
        // The simulated fix reaches the listener, which removes itself and posts the reply that
        // the next idle delivers. This call's own timeout would later find the reply already sent.
        shadowOf(manager).simulateLocation(location(LocationManager.NETWORK_PROVIDER, 10, 20, 3000));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10.0, (double) map(fresh.value).get("latitude"), 1e-9);
    }

    @Test
    public void locationWithoutPermissionIsEmpty() throws Exception {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location("gps", 1, 2, 1000));
        // Without any location permission the reply is empty, even though a gps fix is known.
        assertTrue(map(call("getLocation")).isEmpty());
    }

    private static Map<String, Object> faceArgs() {
        Map<String, Object> config = args("showSuccessPage", "0", "showFailurePage", "0",
                "recordVideo", "1", "playVoice", "0", "theme", "1");
        // Every face call uses these same arguments; only what the SDK was told to accept differs.
        return args("faceId", "face-1", "order", "order-1", "nonce", "nonce-1", "sign", "sign-1",
                "userId", "user-1", "appId", "app-1", "appVersion", "", "type", "idCard",
                "licence", "licence-1", "config", config);
    }

    @Test
    public void faceServiceIsRefusedWithoutAService() throws Exception {
        // No login was accepted, so the plugin answers with a refusal map rather than an error
        // reply.
        Map<String, Object> reply = map(call("startFaceService", faceArgs()));
        assertEquals(false, reply.get("result"));
        assertEquals("-1", reply.get("code"));
        assertEquals("no face-verification service is available here", reply.get("msg"));
    }

    @Test
    public void faceServiceReportsTheVerificationOnceLoginIsAccepted() throws Exception {
        // A passing result; the plugin's msg is this result's toString.
        WbFaceVerifyResult passed = new WbFaceVerifyResult(true, "sig", "99", "95", null);
        WbCloudFaceVerifySdk.getInstance().acceptLoginForTest(passed);
        Map<String, Object> reply = map(call("startFaceService", faceArgs()));
        assertEquals(true, reply.get("result"));
        assertEquals("0", reply.get("code"));
        assertEquals(passed.toString(), reply.get("msg"));

        // A failed comparison: the reply's code and msg come from this error's code and its last
        // text.
        WbFaceError error = new WbFaceError("WBFaceErrorDomainCompareServer", "66660011", "compare", "not the same person");
        WbCloudFaceVerifySdk.getInstance().acceptLoginForTest(new WbFaceVerifyResult(false, "", "90", "20", error));
        reply = map(call("startFaceService", faceArgs()));
        assertEquals(false, reply.get("result"));
        assertEquals("66660011", reply.get("code"));
        assertEquals("not the same person", reply.get("msg"));

        // Release after each verification ends the session: the next login is refused again.
        assertEquals("-1", map(call("startFaceService", faceArgs())).get("code"));
    }

    @Test
    public void imageValidation() throws Exception {
        // As on a device, data that is no image decodes to nothing.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        File image = temp.newFile("a.png");
        // A real 3x2 PNG written with ImageIO has positive bounds, so it validates.
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", image);
        File text = temp.newFile("a.txt");
        Files.write(text.toPath(), "not an image".getBytes(StandardCharsets.UTF_8));

        assertEquals(true, call("isValidImage", args("path", image.getPath())));
        assertEquals(false, call("isValidImage", args("path", text.getPath())));
        // A missing file and an empty path are both false; the empty path returns before any
        // decode.
        assertEquals(false, call("isValidImage", args("path", new File(temp.getRoot(), "missing.png").getPath())));
        assertEquals(false, call("isValidImage", args("path", "")));
    }

    /**
     * Registers an activity whose VIEW filter with the default category matches URIs of one
     * scheme. Each scheme gets its own component, so both stores can be present together.
     */
    private void addStore(String scheme) {
        ComponentName store = new ComponentName("com.store", "com.store.Details" + scheme);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(store);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(store, filter);
    }

    @Test
    public void openWithPackageNameTriesTheStoreThenTheWeb() throws Exception {
        Map<String, Object> target = args("packageName", "com.target");
        // No activity handles either URI yet, so the reply is false and nothing is started.
        assertEquals(false, call("openWithPackageName", target));
        assertNull(shadowOf(activity).getNextStartedActivity());

        addStore("https");
        // Only the web page resolves, so the https URI is opened.
        assertEquals(true, call("openWithPackageName", target));
        assertEquals("https://play.google.com/store/apps/details?id=com.target",
                shadowOf(activity).getNextStartedActivity().getDataString());

        addStore("market");
        // With both present, the market URI, which comes first in AppLaunchSchemes, is opened with
        // FLAG_ACTIVITY_NEW_TASK set.
        assertEquals(true, call("openWithPackageName", target));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.target", started.getDataString());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Only one activity is started per call; the web URI is not opened as well.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void batteryInfo() throws Exception {
        // There is no sticky battery broadcast yet, so the defaults -1 and false come back.
        Map<String, Object> none = map(call("getBatteryInfo"));
        assertEquals(-1, none.get("level"));
        assertEquals(false, none.get("isCharging"));

        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 50)
                .putExtra(BatteryManager.EXTRA_SCALE, 200)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_FULL);
        app.sendStickyBroadcast(battery);
        Map<String, Object> full = map(call("getBatteryInfo"));
        // Level 50 on scale 200 gives 50 * 100 / 200 = 25 percent, and FULL counts as charging.
        assertEquals(25, full.get("level"));
        assertEquals(true, full.get("isCharging"));

        // Re-sending the same intent with another status replaces the sticky one, and discharging
        // is not charging.
        app.sendStickyBroadcast(battery.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        assertEquals(false, map(call("getBatteryInfo")).get("isCharging"));
    }

    @Test
    public void memoryInfo() throws Exception {
        ActivityManager.MemoryInfo system = new ActivityManager.MemoryInfo();
        // 1 GiB available of 4 GiB is set on the activity manager's shadow and expected back
        // unchanged.
        system.availMem = 1L << 30;
        system.totalMem = 4L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(system);

        Map<String, Object> memory = map(call("getMemoryInfo"));
        assertEquals(1L << 30, memory.get("availMem"));
        assertEquals(4L << 30, memory.get("totalMem"));
        assertTrue((long) memory.get("appJavaHeap") > 0);
        assertTrue(memory.keySet().containsAll(List.of("appMem", "appRss", "appNativeMem",
                "appDalvikMem", "appGraphicsMem", "cpuUsage", "deviceTemp", "totalRom", "availRom")));
    }

    @Test
    public void cpuInfo() throws Exception {
        Map<String, Object> cpu = map(call("getCpuInfo"));
        // Cores and architecture come from the host runtime and Build, so they are compared
        // directly; maxFreq and performance only get range checks.
        assertEquals(Runtime.getRuntime().availableProcessors(), cpu.get("cores"));
        assertEquals(Build.SUPPORTED_ABIS[0], cpu.get("architecture"));
        assertTrue((int) cpu.get("maxFreq") > 0);
        assertTrue(List.of("high", "medium", "low").contains(cpu.get("performance")));
    }

    @Test
    public void networkProbeMeasuresALocalServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "hello".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        try {
            Map<String, Object> metrics = map(call("runNetworkProbe", args("url", url)));
            assertEquals(200, metrics.get("status_code"));
            assertEquals(-1, metrics.get("proc_ms"));
            assertTrue((long) metrics.get("latency_ms") >= 0);
        } finally {
            server.stop(0);
        }
        // Nothing listens there any more: a failure is status 0, not an error.
        assertEquals(0, map(call("runNetworkProbe", args("url", url))).get("status_code"));
        // An empty URL gives an empty map instead of a failure.
        assertTrue(map(call("runNetworkProbe", args("url", ""))).isEmpty());
    }

    @Test
    public void navigationBar() throws Exception {
        int id = app.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        // The reply is in density-independent units: the system dimension's pixels divided by the
        // display density.
        double expected = app.getResources().getDimensionPixelSize(id) / app.getResources().getDisplayMetrics().density;
        assertEquals(expected, (double) call("getNavigationBarHeight"), 1e-6);
        assertEquals(true, call("isNavigationBarVisible"));
        plugin.onDetachedFromActivity();
        assertEquals(false, call("isNavigationBarVisible"));
    }

    @Test
    public void fixedRepliesAndUnknownMethods() throws Exception {
        assertEquals(true, call("prefetch"));
        assertEquals("", call("exportMusicFromAppleMusice"));
        assertTrue(send("noSuchMethod", null).notImplemented);
        // After detaching from the engine, even known methods get notImplemented.
        plugin.onDetachedFromEngine(null);
        assertTrue(send("prefetch", null).notImplemented);
    }
}
