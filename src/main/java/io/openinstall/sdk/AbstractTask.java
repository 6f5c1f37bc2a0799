/*
 * Base for SDK requests. A subclass supplies a name and doRequest. execute runs the onPrepare hook
 * on the calling thread, then hands a TimedRunnable wrapping this task to the shared sync pool.
 * The accessors give subclasses the stores, API client and clipboard helper held by the
 * RequestContext, plus the two shared pools from ThreadPools.
 */
package io.openinstall.sdk;

import java.util.concurrent.ThreadPoolExecutor;

public abstract class AbstractTask {
    protected final RequestContext service;
    protected final ResultCallback callback;

    protected ThreadPoolExecutor getWorkExecutor() {
        return ThreadPools.getWorkExecutor();
    }

    /**
     * Reads the app key from the AppConfig singleton, not from the request context.
     */
    protected String getAppId() {
        return AppConfig.getInstance().getAppKey();
    }

    protected StateStore getAppStore() {
        return service.getStateStore();
    }

    protected SessionStore getSessionStore() {
        return service.getSessionStore();
    }

    protected ChannelInfo getDeviceStore() {
        return service.getChannelInfo();
    }

    protected NetworkStore getNetworkStore() {
        return service.getNetworkStore();
    }

    protected ApiClient getApiClient() {
        return service.getApiClient();
    }

    protected LogStore getLogStore() {
        return service.getLogStore();
    }

    protected ClipboardHelper getClipStore() {
        return service.getClipboardHelper();
    }

    protected ThreadPoolExecutor getSyncExecutor() {
        return ThreadPools.getSyncExecutor();
    }

    protected abstract String getTaskName();

    protected abstract SdkResult doRequest();

    /**
     * Returns at once because the queued work runs on a sync-pool thread. If that pool rejects it,
     * RejectedTaskHandler only logs the rejection.
     */
    public void execute() {
        onPrepare();
        getSyncExecutor().execute(new TimedRunnable(this));
    }

    protected void onPrepare() {

    }

    public AbstractTask(RequestContext service, ResultCallback callback) {
        this.service = service;
        this.callback = callback;
    }
}
