/*
 * Checks that CallbackStore keeps a dispatcher handle and a callback handle across instances built
 * on the same Application, and that it resolves the dispatcher handle to its registered callback
 * information.
 */
package app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import io.flutter.view.FlutterCallbackInformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CallbackStoreTest {

    @Test
    public void savesBothHandlesAndLooksUpTheDispatcher() {
        CallbackStore store = new CallbackStore(RuntimeEnvironment.getApplication());
        // A fresh store reports -1 for both handles and no callback information.
        assertEquals(Long.valueOf(-1), store.getDispatcherHandle());
        assertEquals(Long.valueOf(-1), store.getCallbackHandle());
        assertNull(store.getCallbackInformation());

        FlutterCallbackInformation.register(41, "dispatcher");
        FlutterCallbackInformation.register(42, "onTap");
        store.saveCallbackHandles(41L, 42L);

        // A second instance reads back what the first one saved, so the handles outlive the object
        // that wrote them.
        CallbackStore reread = new CallbackStore(RuntimeEnvironment.getApplication());
        assertEquals(Long.valueOf(41), reread.getDispatcherHandle());
        assertEquals(Long.valueOf(42), reread.getCallbackHandle());
        assertEquals("dispatcher", reread.getCallbackInformation().callbackName);
    }
}
