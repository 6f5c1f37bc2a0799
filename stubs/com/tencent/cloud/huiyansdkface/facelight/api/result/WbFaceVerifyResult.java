// Stand-in for the face-verification SDK's result (a sign-in service not served here).
package com.tencent.cloud.huiyansdkface.facelight.api.result;

public class WbFaceVerifyResult {
    private final boolean success;
    private final String sign;
    private final String liveRate;
    private final String similarity;
    private final WbFaceError error;

    public WbFaceVerifyResult(boolean success, String sign, String liveRate, String similarity,
                              WbFaceError error) {
        this.success = success;
        this.sign = sign;
        this.liveRate = liveRate;
        this.similarity = similarity;
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getSign() {
        return sign;
    }

    public String getLiveRate() {
        return liveRate;
    }

    public String getSimilarity() {
        return similarity;
    }

    /** No image is taken here. */
    public String getUserImageString() {
        // Always returns an empty string, whatever the result, whereas the real SDK returns the
        // face photo taken during verification.
        return "";
    }

    public WbFaceError getError() {
        return error;
    }

    @Override
    public String toString() {
        return "WbFaceVerifyResult{success=" + success + ", sign=" + sign + ", liveRate=" + liveRate
                + ", similarity=" + similarity + "}";
    }
}
