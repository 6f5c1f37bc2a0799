/*
 * Adapts a ResultCallback to a ResultListener. Each result is passed on as null data plus the
 * error converted by SdkError.Factory.from, and nothing happens when the listener is null.
 */
package io.openinstall.sdk;

class ResponseForwarder implements ResultCallback {
    final RequestTask request;
    final SdkListeners.ResultListener callback;
    ResponseForwarder(RequestTask request, SdkListeners.ResultListener callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onResult(SdkResult result) {
        if (callback != null) {
            callback.onFinished(null, SdkError.Factory.from(result.getError()));
        }
    }
}
