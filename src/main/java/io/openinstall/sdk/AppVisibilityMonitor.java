package io.openinstall.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * A pause schedules a check 500 ms later. If no resume cancels it, onBackgroundAction runs once.
 */
public abstract class AppVisibilityMonitor extends ActivityLifecycleAdapter {

    private Runnable pendingCheck = null;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True while in the foreground. ForegroundCheckRunner clears it when the app goes to the
     * background.
     */
    volatile boolean foreground = true;
    volatile boolean paused = false;

    protected AppVisibilityMonitor() {}

    /**
     * Callback indicating that the application's last activity has been
     * resumed after having previously transitioned to the background.
     */
    public abstract void onResumeAction();

    /**
     * Callback indicating that the application's last activity
     * has transitioned to the background.
     */
    public abstract void onBackgroundAction();

    @Override
    public void onActivityPaused(Activity activity) {
        super.onActivityPaused(activity);
        paused = true;

        AppConfig.getInstance().setActivity(null);

        if (pendingCheck != null) {
            handler.removeCallbacks(pendingCheck);
        }

        pendingCheck = new ForegroundCheckRunner(this);
        // The delay spans one activity pausing and the next resuming, so switching activities is
        // not taken as going to the background.
        handler.postDelayed(pendingCheck, 500);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);
        UriConfig uriV2 = AppConfig.getInstance().getUriConfig();
        if (AppConfig.getInstance().isTrackingActivity() || (uriV2 != null && uriV2.isEnabled())) {
            AppConfig.getInstance().setActivity(activity);
        }

        // foreground being false means the background check fired, so this resume returns from
        // the background.
        boolean wasBackground = !foreground;
        foreground = true;
        paused = false;

        if (pendingCheck != null) {
            handler.removeCallbacks(pendingCheck);
            pendingCheck = null;
        }

        if (wasBackground) {
            onResumeAction();
        }
    }
}
