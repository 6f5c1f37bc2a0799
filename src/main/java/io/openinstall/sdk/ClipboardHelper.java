/*
 * Process-wide gate over ClipboardStore. When the app config enables the clipboard, the first
 * getInstance call builds the store and registers activity lifecycle callbacks on the Application;
 * otherwise every method is a no-op. readClipboard parses stored data into InstallInfo and drops
 * the lifecycle callbacks after the first non-null result. access and release forward to the store
 * only while both the config switch and the runtime flag are on.
 */
package io.openinstall.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.lang.ref.WeakReference;

public class ClipboardHelper {
    /**
     * The application context must be an Application, because it is cast to one here.
     */
    private void registerListener(Context context) {
        this.application = (Application) context.getApplicationContext();
        this.lifecycleCallbacks = new ActivityTracker(this);
        this.application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }
    private final boolean enabled;
    private ClipboardStore clipboardStore;
    private Application application;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    private boolean enabledFlag = true;  // 为剪贴板读取开关，可中途打开或关闭

    private static volatile ClipboardHelper instance;

    /**
     * Double-checked locking on the volatile field. The context from the first call builds the
     * singleton, and contexts passed later are ignored.
     */
    public static ClipboardHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (ClipboardHelper.class) {
                if (instance == null) {
                    instance = new ClipboardHelper(context);
                }
            }
        }
        return instance;
    }

    public void setReleaseEnabled(boolean enable) {
        this.enabledFlag = enable;
    }

    /**
     * Chooses takeData when the argument is true and peekData otherwise. Returns null when the
     * clipboard is disabled or parsing yields nothing.
     */
    public InstallInfo readClipboard(boolean firstFirst) {
        if (!enabled) {
            return null;
        }
        InstallInfo info = InstallInfo.parse(firstFirst ? clipboardStore.takeData() : clipboardStore.peekData());
        boolean logOn = Logger.enabled;
        if (info == null) {
            if (logOn) {
                Logger.debug("data is null");
            }
        } else {
            if (logOn) {
                Logger.debug("data type is %d", info.getType());
            }
            // 动态读取时，不再需要监听器
            if (application != null && lifecycleCallbacks != null) {
                application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
                lifecycleCallbacks = null;
            }
        }
        return info;
    }

    public InstallInfo peekClipboard() {
        return readClipboard(false);
    }

    /**
     * setReleaseEnabled affects only access and release; reads and setActivity still work when the
     * flag is off.
     */
    public void access(String tag) {
        if (!enabled) return;
        if (!enabledFlag) return;
        if (Logger.enabled) {
            Logger.debug("%s access", tag);
        }
        clipboardStore.access();
    }

    public void release(String tag) {
        if (!enabled) return;
        if (!enabledFlag) return;
        if (Logger.enabled) {
            Logger.debug("%s release", tag);
        }
        clipboardStore.release();
    }

    WeakReference<Activity> activityRef = null;
    final Runnable clearRunnable = new ClearRunnable(this);

    /**
     * A null reference is ignored rather than passed to the store.
     */
    public void setActivity(WeakReference<Activity> ref) {
        if (!enabled) return;
        if (ref == null) return;
        clipboardStore.setActivity(ref);
    }

    public boolean isEnabled() {
        return enabled;
    }

    private ClipboardHelper(Context context) {
        this.enabled = AppConfig.getInstance().isClipboardEnabled();
        if (enabled) {
            clipboardStore = new ClipboardStore(context);
            registerListener(context);
        } else if (Logger.enabled) {
            Logger.debug("clipBoardEnabled = false");
        }
    }


}
