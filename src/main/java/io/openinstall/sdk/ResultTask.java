/*
 * Base for tasks whose work is in doExecute; any Exception it throws becomes a REQUEST_FAIL result
 * carrying the exception's message.
 */
package io.openinstall.sdk;

public abstract class ResultTask extends AbstractTask {
    @Override
    protected SdkResult doRequest() {
        SdkResult result;
        try {
            result = doExecute();
        } catch (Exception ex) {
            result = SdkResult.ErrorCode.REQUEST_FAIL.withMessage(ex.getMessage());
        }
        return result;
    }

    public ResultTask(RequestContext context, ResultCallback callback) {
        super(context, callback);
    }

    protected abstract SdkResult doExecute();
}
