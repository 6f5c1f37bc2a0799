/*
 * Accepts statistics events from the app, checks them and hands them to an EventDispatcher that
 * runs on a dedicated EventsHandler thread. Custom events are validated here, while duration and
 * register events are marked enabled before dispatch. Lifecycle callbacks are registered on the
 * Application at most once under a lock, and a delayed check can be posted to the main thread.
 */
package io.openinstall.sdk;

import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

public class EventReporter {

  /**
   * Holds at most one element.
   */
  final LinkedBlockingQueue<Object> readyQueue;
  private final Application application;
  final EventDispatcher dispatcher;

  private final Object lock = new Object();
  boolean started;
  private Application.ActivityLifecycleCallbacks lifecycleCallbacks;

  /**
   * 事件名合法性校验（仅用于入口）。
   */
  private boolean isValidEventName(String eventName) {
    // Rejects null or empty names and names containing a comma or semicolon.
    return !TextUtils.isEmpty(eventName) && eventName.indexOf(',') < 0 && eventName.indexOf(';') < 0;
  }

  /**
   * 是否初始化完成。
   */
  final boolean isSessionValid() {
    SessionInfo sessionInfo = AppConfig.getInstance().getSession();
    // True only when a valid session exists and the app key is set, and the config is neither
    // restricted nor disabled.
    return sessionInfo != null && sessionInfo.isValid()
            && !AppConfig.getInstance().isRestricted()
            && AppConfig.getInstance().getAppKey() != null
            && !AppConfig.getInstance().isDisabled();
  }

  /**
   * 延迟1秒校验。
   */
  final void postDelayedCheck() {
    new Handler(Looper.getMainLooper()).postDelayed(new DelayedCheckRunnable(this), 1000);
  }

  public void flush() {
    StatEvent checkEvent = StatEvent.forRegister();
    checkEvent.setEnabled(true);
    dispatcher.dispatch(checkEvent);
  }

  public void registerLifecycleCallbacks() {
    synchronized (lock) {
      // The lock together with the null check keeps the callbacks from being registered twice.
      if (lifecycleCallbacks != null) return;
      lifecycleCallbacks = new LifecycleCallbacks(this);
      application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }
  }

  /**
   * 上报时长事件。
   */
  public void reportDuration(long duration) {
    // Durations below 1 are dropped.
    if (duration < 1) return;
    StatEvent statEvent = StatEvent.forPing(duration);
    statEvent.setEnabled(true);
    dispatcher.dispatch(statEvent);
  }

  /**
   * 入口事件处理。
   *
   * @param id 事件Id
   * @param value 事件值
   * @param extras 事件数据
   */
  public void reportEvent(String id, long value, Map<String, String> extras) {
    if (!isValidEventName(id)) {
      if (Logger.enabled) {
        Logger.warn(LogStrings.event_name_invalid.getText(), id);
      }
      return;
    }
    // More than 10 extras, for example 11 entries, drops the event and logs an error.
    if (extras != null && extras.size() > 10) {
      if (Logger.enabled) {
        Logger.error(LogStrings.event_extra_larger.getText());
      }
      return;
    }
    StatEvent statEvent = StatEvent.createEvent(id, value, extras);
    dispatcher.dispatch(statEvent);
  }

  /**
   * 启动事件处理线程。
   */
  public void startEventThread() {
    // Each call starts a new thread named el.
    Thread thread = new Thread(new EventThreadTask(this));
    thread.setName("el");
    thread.start();
  }

  public EventReporter(RequestContext config) {
    this.readyQueue = new LinkedBlockingQueue<>(1);
    this.started = false;
    // The context must be an Application, or this cast throws.
    this.application = (Application) AppConfig.getInstance().getContext();
    HandlerThread thread = new HandlerThread("EventsHandler");
    // Uncaught exceptions on the handler thread go to an ExceptionLogger.
    thread.setUncaughtExceptionHandler(new ExceptionLogger(this));
    thread.start();
    this.dispatcher = new EventDispatcher(thread.getLooper(), config);
  }
}
