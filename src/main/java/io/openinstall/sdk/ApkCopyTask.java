/*
 * Copies the app's own installed APK into its private files directory and reports the copy's path
 * as the result data. The context comes from the shared AppConfig, and an IOException during the
 * copy becomes a REQUEST_FAIL result.
 */
package io.openinstall.sdk;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public class ApkCopyTask extends ResultTask {

    @Override
    protected String getTaskName() {
        return "apk";
    }

    @Override
    protected SdkResult doExecute() {
        Context context = AppConfig.getInstance().getContext();
        String sourceDir = context.getApplicationInfo().sourceDir;
        // The copy is named after the package, so package a.b is written as <filesDir>/a.b.apk and
        // overwrites the same file on every run.
        String targetPath = context.getFilesDir() + File.separator + context.getPackageName() + ".apk";
        try {
            FileUtil.copyFile(null, new File(sourceDir), new File(targetPath));
        } catch (IOException e) {
            if (Logger.enabled) {
                e.printStackTrace();
            }
            // Only IOException is handled here; other exceptions are turned into REQUEST_FAIL by
            // ResultTask.doRequest.
            return SdkResult.ErrorCode.REQUEST_FAIL.withMessage(e.getMessage());
        }
        return SdkResult.ofData(targetPath);
    }

    public ApkCopyTask(RequestContext context, ResultCallback callback) {
        super(context, callback);
    }
}
