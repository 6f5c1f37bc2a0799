// Stand-in for the face-verification SDK's entry point, a sign-in service that is not served here.
// No verification service is reachable, so every login is refused; only a test's own call to
// acceptLoginForTest lets the next login pass and picks the result that verification reports.
package com.tencent.cloud.huiyansdkface.facelight.api;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;

import java.io.Serializable;

public final class WbCloudFaceVerifySdk {
    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();

    /** What the next verification reports; null refuses logins. */
    private WbFaceVerifyResult acceptedResult;

    private WbCloudFaceVerifySdk() {}

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    /** For tests only: lets the next login pass, and verification then report result. */
    public void acceptLoginForTest(WbFaceVerifyResult result) {
        acceptedResult = result;
    }

    /** Answers at once: refused, as no verification service is here, unless a test accepted. */
    public void initSdk(Activity activity, Bundle data, WbCloudFaceVerifyLoginListener listener) {
        if (acceptedResult == null) {
            listener.onLoginFailed(new WbFaceError("WBFaceErrorDomainLogin", "-1",
                    "login refused", "no face-verification service is available here"));
        } else {
            listener.onLoginSuccess();
        }
    }

    public void startWbFaceVerifySdk(Activity activity, WbCloudFaceVerifyResultListener listener) {
        listener.onFinish(acceptedResult);
    }

    /** Ends the session; the next login is refused again. */
    public void release() {
        acceptedResult = null;
    }

    /** The caller's identity and order for one verification; no service is here to read it. */
    public static class InputData implements Serializable {
        public InputData(String faceId, String order, String appId, String appVersion,
                         String nonce, String userId, String sign, FaceVerifyStatus.Mode mode,
                         String licence) {
        }
    }
}
