/*
 * Timed install request. Once init succeeds, it turns the session store's install data into an
 * SdkResult. Before that, it either holds or frees the clipboard, depending on fromClipboard.
 */
package io.openinstall.sdk;

public class InstallTask extends TimedTask {
    private final boolean fromClipboard;
    private int timeout;

    @Override
    protected int getTimeoutSeconds() {
        // Zero or a negative value, including the unset default, means 10 seconds; setTimeout(5)
        // gives 5.
        return timeout <= 0 ? 10 : timeout;
    }

    @Override
    protected String getTaskName() {
        return "install";
    }

    @Override
    protected void onBeforeRequest() {
        // Overrides the base hook, which always releases, so that a clipboard-based install calls
        // access instead.
        if (fromClipboard) {
            getClipStore().access(getTaskName());
        } else {
            getClipStore().release(getTaskName());
        }
    }

    @Override
    protected SdkResult buildResult() {
        String data = getSessionStore().getInstallData();
        return SdkResult.fromData(data);
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public InstallTask(RequestContext service, boolean fromClipboard, ResultCallback callback) {
        super(service, callback);
        this.fromClipboard = fromClipboard;
    }
}
