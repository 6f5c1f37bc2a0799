/*
 * Callback that receives the SdkResult of one task.
 */
package io.openinstall.sdk;

public interface ResultCallback {
    void onResult(SdkResult result);
}
