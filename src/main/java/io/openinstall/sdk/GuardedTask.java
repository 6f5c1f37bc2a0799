/*
 * Runs doGuardedRequest only after the app store's init wait ends with a finished, successful
 * init. An unfinished init gives REQUEST_TIMEOUT, and a failed one gives INIT_ERROR carrying the
 * session store's init error. Any exception thrown along the way becomes REQUEST_FAIL with its
 * message.
 */
package io.openinstall.sdk;

public abstract class GuardedTask extends AbstractTask {
    protected abstract SdkResult doGuardedRequest();

    @Override
    protected SdkResult doRequest() {
        SdkResult result;
        try {
            getAppStore().awaitInit();

            if (!getAppStore().isInitFinished()) {
                result = SdkResult.ErrorCode.REQUEST_TIMEOUT.create();
            } else if (!getAppStore().isInitSuccess()) {
                String error = getSessionStore().getInitError();
                result = SdkResult.ErrorCode.INIT_ERROR.createWithMessage(error);
            } else {
                result = doGuardedRequest();
            }
        } catch (Exception e) {
            result = SdkResult.ErrorCode.REQUEST_FAIL.createWithMessage(e.getMessage());
        }
        return result;
    }

    public GuardedTask(RequestContext service, ResultCallback callback) {
        super(service, callback);
    }
}
