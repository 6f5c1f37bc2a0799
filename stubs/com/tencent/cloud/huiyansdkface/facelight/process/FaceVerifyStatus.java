// Stand-in for the face-verification SDK's status types (a sign-in service not served here).
package com.tencent.cloud.huiyansdkface.facelight.process;

public class FaceVerifyStatus {
    /** The verification mode; the plug-in asks for GRADE. */
    public enum Mode {
        GRADE
    }
}
