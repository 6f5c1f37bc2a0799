/*
 * Robolectric tests for SDK helpers: reply parsing, hex and byte-order decoding, ID format
 * warnings seen through the log, manifest meta-data and permission reads, a one-time binder
 * handoff, delayed-task ordering, a reflective OAID lookup and named worker threads.
 * Logger.enabled is static state shared across tests, and the @After hook sets it back to true
 * after each one. Warning counts come from ShadowLog, which is cleared before and after each
 * check, so each assertion counts only its own messages.
 */
package io.openinstall.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;

import com.android.id.impl.IdProviderImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.nio.ByteOrder;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.DelayQueue;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class OpenInstallUtilsTest {

    /**
     * Without this reset, the test that turns logging off would leave it off for later tests in
     * the same JVM.
     */
    @After
    public void restoreLogging() {
        Logger.enabled = true;
    }

    @Test
    public void apiResponseParsesLocalAndRemoteReplies() {
        // In the JSON, config is an object, but getConfig returns its text form.
        ApiResponse full = ApiResponse.parse("{\"code\":2,\"msg\":\"ok\",\"body\":\"b\",\"config\":{\"k\":1}}");
        assertEquals(2, full.getCode());
        assertEquals("ok", full.getMsg());
        assertEquals("b", full.getBody());
        assertEquals("{\"k\":1}", full.getConfig());

        // JSON nulls fall back to code 0 and a null msg. Unparseable input gives an empty response
        // instead of an exception.
        ApiResponse nulls = ApiResponse.parse("{\"code\":null,\"msg\":null}");
        assertEquals(0, nulls.getCode());
        assertNull(nulls.getMsg());
        ApiResponse malformed = ApiResponse.parse("not json");
        assertEquals(0, malformed.getCode());
        assertNull(malformed.getBody());

        // ApiResponse2 has three shapes. Built from a body it is local and wraps the parsed
        // result. Built from a status and text it is remote with no result. Built from an
        // exception it has code 0 and takes its message from the exception.
        ApiResponse2 local = new ApiResponse2("{\"code\":0,\"body\":\"x\"}");
        assertTrue(local.isLocal());
        assertEquals("x", local.getResult().getBody());
        ApiResponse2 remote = new ApiResponse2(500, "server error");
        assertTrue(remote.isRemote());
        assertEquals(500, remote.getCode());
        assertNull(remote.getResult());
        ApiResponse2 failed = new ApiResponse2(new java.io.IOException("timeout"));
        assertEquals(0, failed.getCode());
        assertEquals("timeout", failed.getMessage());
    }

    @Test
    public void hexAndByteOrders() {
        // Output is uppercase with two digits per byte, so 0x0A gives "0A" and the negative byte
        // 0x80 gives "80" with no sign extension.
        assertEquals("0AFF7F80", HexUtils.toHex(new byte[] {0x0A, (byte) 0xFF, 0x7F, (byte) 0x80}));
        assertEquals("", HexUtils.toHex(new byte[0]));

        byte[] data = {0, 1, 2, 3, 4, 5, 6, 7, (byte) 0xFE};
        assertEquals(0x01020304, ByteUtils.readInt(data, 1, ByteOrder.BIG_ENDIAN));
        assertEquals(0x04030201, ByteUtils.readInt(data, 1, ByteOrder.LITTLE_ENDIAN));
        // Reading big-endian from offset 0 gives bytes 00 through 07, which is 0x0102030405060708
        // shifted right by one byte.
        assertEquals(0x0102030405060708L >>> 8, ByteUtils.readLong(data, 0, ByteOrder.BIG_ENDIAN));
        // Little-endian from offset 1 places the last byte, 0xFE, in the top position, so the
        // result is negative.
        assertEquals(0xFE07060504030201L, ByteUtils.readLong(data, 1, ByteOrder.LITTLE_ENDIAN));
        // Offset 7 reads the final two bytes, 0x07 and 0xFE, which checks a read that ends exactly
        // at the array end.
        assertEquals((short) 0x07FE, ByteUtils.readShort(data, 7, ByteOrder.BIG_ENDIAN));
        assertEquals((short) 0xFE07, ByteUtils.readShort(data, 7, ByteOrder.LITTLE_ENDIAN));
        // Bytes are given most significant first, and each is masked so that 0xFF and 0x80 do not
        // sign-extend over the higher bytes.
        assertEquals(0xFF80017F, ByteUtils.composeInt((byte) 0xFF, (byte) 0x80, (byte) 0x01, (byte) 0x7F));
        assertEquals(0x00000000FFFFFFFFL, ByteUtils.composeLong((byte) 0, (byte) 0, (byte) 0, (byte) 0,
                (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF));
        assertEquals((short) 0xFF01, ByteUtils.composeShort((byte) 0xFF, (byte) 0x01));
    }

    /**
     * Drains the log: it collects the messages under the SDK's tag, then clears them, so the next
     * call sees only new messages.
     */
    private static List<String> warnings() {
        List<String> warnings = ShadowLog.getLogsForTag("OpenInstall").stream()
                .map(item -> item.msg).collect(Collectors.toList());
        ShadowLog.clear();
        return warnings;
    }

    private static void assertWarns(int count, Runnable check) {
        ShadowLog.clear();
        check.run();
        assertEquals(count, warnings().size());
    }

    @Test
    public void paramCheckerWarnsOnMalformedIds() {
        // A five-character serial warns, and the message names the field. An empty serial, checked
        // below, stays silent.
        ParamChecker.validateSerialNumber("short");
        assertTrue(warnings().get(0).contains("serialNumber"));
        assertWarns(0, () -> ParamChecker.validateSerialNumber("ABCdef1234"));
        assertWarns(1, () -> ParamChecker.validateSerialNumber("ABCdef123!"));
        assertWarns(0, () -> ParamChecker.validateSerialNumber(""));

        // Android IDs pass at 16 or 32 hex characters in either case. Fifteen characters, or a
        // non-hex character, warns.
        assertWarns(0, () -> ParamChecker.validateAndroidId("0123456789abcdef"));
        assertWarns(0, () -> ParamChecker.validateAndroidId("0123456789abcdef0123456789ABCDEF"));
        assertWarns(1, () -> ParamChecker.validateAndroidId("0123456789abcde"));
        assertWarns(1, () -> ParamChecker.validateAndroidId("0123456789abcde-"));

        // OAIDs pass in hyphenated form or as 12 hex characters. Thirteen characters, or an
        // underscore, warns.
        assertWarns(0, () -> ParamChecker.validateOaid("0123abcd-0123-abcd-0123-0123456789ab"));
        assertWarns(0, () -> ParamChecker.validateOaid("0123456789ab"));
        assertWarns(1, () -> ParamChecker.validateOaid("0123456789abc"));
        assertWarns(1, () -> ParamChecker.validateOaid("0123456789a_"));

        assertWarns(0, () -> ParamChecker.validateGaid("0123456789abcdef0123456789abcdef"));
        assertWarns(1, () -> ParamChecker.validateGaid("0123456789abcdef0123456789abcde"));
        // A wrong length warns once, even with a bad character too.
        assertWarns(1, () -> ParamChecker.validateGaid("0123456789abcdef0123456789abcd_"));

        // With logging off, input of each kind that would otherwise warn logs nothing.
        Logger.enabled = false;
        assertWarns(0, () -> {
            ParamChecker.validateSerialNumber("short");
            ParamChecker.validateAndroidId("x");
            ParamChecker.validateOaid("x");
            ParamChecker.validateGaid("x");
        });
    }

    @Test
    public void manifestSettingsAndPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        // With no meta-data, the app key is empty, both PB flags default to true and ad tracking
        // to false.
        assertEquals("", ManifestReader.getAppKey(app));
        assertTrue(ManifestReader.isPbEnabled(app));
        assertTrue(ManifestReader.isPbSignalEnabled(app));
        assertFalse(ManifestReader.isAdTrackEnabled(app));

        Bundle metaData = new Bundle();
        // An int app key comes back as its decimal string. The string "yes" reads as false while
        // "TRUE" reads as true, and a real boolean false is honoured.
        metaData.putInt("com.openinstall.APP_KEY", 12345);
        metaData.putString("com.openinstall.PB_ENABLED", "yes");
        metaData.putBoolean("com.openinstall.PB_SIGNAL", false);
        metaData.putString("com.openinstall.AD_TRACK", "TRUE");
        // The meta-data is set on Robolectric's mutable package info, so the reader sees it on its
        // next lookup.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = metaData;
        assertEquals("12345", ManifestReader.getAppKey(app));
        assertFalse(ManifestReader.isPbEnabled(app));
        assertFalse(ManifestReader.isPbSignalEnabled(app));
        assertTrue(ManifestReader.isAdTrackEnabled(app));

        assertFalse(PermissionUtils.hasPhoneStatePermission(app));
        // A null permission name reports as granted.
        assertTrue(PermissionUtils.hasPermission(app, null));
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE");
        assertTrue(PermissionUtils.hasPhoneStatePermission(app));
    }

    @Test
    public void serviceBinderWaiterHandsTheBinderOverOnce() throws Exception {
        ServiceBinderWaiter waiter = new ServiceBinderWaiter();
        IBinder binder = new Binder();
        // The binder delivered through the connection callback is returned once. A second take
        // throws IllegalStateException.
        waiter.onServiceConnected(new ComponentName("com.android.id", "IdService"), binder);
        assertSame(binder, waiter.takeBinder());
        try {
            waiter.takeBinder();
            fail("a second take must throw");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void delayedTasksOrderByDeadline() throws Exception {
        // The delayed task is made first and the immediate one 100 ms later, yet the immediate one
        // sorts first, so ordering follows the deadline and not the creation time.
        DelayedTask later = DelayedTask.delayed();
        SystemClock.sleep(100);
        DelayedTask now = DelayedTask.immediate();
        assertTrue(now.compareTo(later) < 0);
        assertTrue(later.compareTo(now) > 0);
        assertEquals(0, now.compareTo(now));
        assertTrue(later.isRepeating());
        assertFalse(now.isRepeating());
        // Robolectric's clock moved 100 ms during the sleep, so a remaining 700 ms means the
        // delayed deadline is 800 ms after creation.
        assertEquals(700, later.getDelay(TimeUnit.MILLISECONDS));

        DelayQueue<DelayedTask> queue = new DelayQueue<>();
        queue.add(later);
        queue.add(now);
        // DelayQueue hands out only expired entries, so the delayed task is held back until the
        // clock advances.
        assertSame(now, queue.poll());
        assertNull(queue.poll());
        // Idling the main looper for 700 ms advances the fake clock by exactly the remaining
        // delay.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertSame(later, queue.poll());
    }

    @Test
    public void oaidIsReadFromTheSystemProviderClass() {
        // The provider returns whatever the test double's static oaid field holds, and null when
        // it is null.
        IdProviderImpl.oaid = "0123abcd-0123-abcd-0123-0123456789ab";
        assertEquals(IdProviderImpl.oaid, new OaidReflectionProvider().provide(RuntimeEnvironment.getApplication()));
        IdProviderImpl.oaid = null;
        assertNull(new OaidReflectionProvider().provide(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void threadPoolsRunTasksOnNamedThreads() throws Exception {
        Callable<String> threadName = () -> Thread.currentThread().getName();
        // Both executors name their threads with the "pool-ot-" prefix. The timed get keeps a
        // stuck pool from hanging the test.
        assertTrue(ThreadPools.getWorkExecutor().submit(threadName).get(5, TimeUnit.SECONDS).startsWith("pool-ot-"));
        assertTrue(ThreadPools.getSyncExecutor().submit(threadName).get(5, TimeUnit.SECONDS).startsWith("pool-ot-"));
    }
}
