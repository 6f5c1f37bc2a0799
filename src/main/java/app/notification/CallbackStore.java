/*
 * Saves two Flutter callback handles in private shared preferences and reads them back. The
 * dispatcher handle can also be resolved to Flutter callback information. Both getters return -1
 * when nothing has been saved.
 */
package app.notification;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import io.flutter.view.FlutterCallbackInformation;

public class CallbackStore {
  private static final String PREFS_NAME = "flutter_local_notifications_plugin";
  private final String CALLBACK_DISPATCHER_HANDLE_KEY =
          "com.dexterous.flutterlocalnotifications.CALLBACK_DISPATCHER_HANDLE_KEY";
  private final String CALLBACK_HANDLE_KEY =
          "com.dexterous.flutterlocalnotifications.CALLBACK_HANDLE_KEY";
  private final Context context;

  public CallbackStore(Context context) {
    this.context = context;
  }

  private SharedPreferences getPreferences() {
    return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
  }

  public Long getDispatcherHandle() {
    return getPreferences().getLong(CALLBACK_DISPATCHER_HANDLE_KEY, -1L);
  }

  public Long getCallbackHandle() {
    return getPreferences().getLong(CALLBACK_HANDLE_KEY, -1L);
  }

  @Nullable
  public FlutterCallbackInformation getCallbackInformation() {
    // Looks up the dispatcher handle, not the callback handle, so with nothing saved the lookup
    // receives -1.
    return FlutterCallbackInformation.lookupCallbackInformation(getDispatcherHandle());
  }

  /**
   * Each put is a separate edit that is applied asynchronously, so the two handles are written in
   * two steps rather than one commit. A null argument fails when it is unboxed to long.
   */
  public void saveCallbackHandles(Long dispatcherHandle, Long callbackHandle) {
    getPreferences().edit().putLong(CALLBACK_DISPATCHER_HANDLE_KEY, dispatcherHandle).apply();
    getPreferences().edit().putLong(CALLBACK_HANDLE_KEY, callbackHandle).apply();
  }
}
