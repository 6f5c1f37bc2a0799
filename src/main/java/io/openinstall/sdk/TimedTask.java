/*
 * Adds a time limit to a request. doRequest submits this Callable to the work pool and waits up to
 * getTimeoutSeconds. run, on the work thread, calls onBeforeRequest, waits for app init with the
 * same limit, then returns buildResult or an init error.
 */
package io.openinstall.sdk;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class TimedTask extends AbstractTask implements Callable {

    protected abstract int getTimeoutSeconds();

    protected abstract SdkResult buildResult();

    @Override
    protected SdkResult doRequest() {
        SdkResult result;
        Future future = getWorkExecutor().submit(this);
        try {
            result = (SdkResult) future.get(getTimeoutSeconds(), TimeUnit.SECONDS);
        } catch (TimeoutException te) {
            // Interrupts the worker, which may still be blocked in the init wait; the caller gets
            // REQUEST_TIMEOUT.
            future.cancel(true);
            result = SdkResult.ErrorCode.REQUEST_TIMEOUT.create();
        } catch (Exception e) {
            // Covers interruption of the wait and exceptions thrown inside run. The latter arrive
            // wrapped in an ExecutionException, so the message is the wrapper's.
            result = SdkResult.ErrorCode.REQUEST_FAIL.createWithMessage(e.getMessage());
        }
        return result;
    }

    protected void onBeforeRequest() {
        // 默认需要释放剪贴板
        getClipStore().release(getTaskName());
    }

    public SdkResult run() {
        onBeforeRequest();
        // Uses the same limit as the outer future.get in doRequest. When init takes the whole
        // limit, the outer wait usually expires first and reports REQUEST_TIMEOUT.
        getAppStore().awaitInitFor(getTaskName(), getTimeoutSeconds());
        SdkResult result;
        // Checked after the wait returns; an unfinished init means the wait ran out.
        if (!getAppStore().isInitFinished()) {
            result = SdkResult.ErrorCode.REQUEST_TIMEOUT.create();
        } else if (!getAppStore().isInitSuccess()) {
            String error = getSessionStore().getInitError();
            result = SdkResult.ErrorCode.INIT_ERROR.createWithMessage(error);
        } else {
            result = buildResult();
        }
        return result;
    }

    @Override
    public Object call() throws Exception {
        return run();
    }

    public TimedTask(RequestContext service, ResultCallback callback) {
        super(service, callback);
    }
}
