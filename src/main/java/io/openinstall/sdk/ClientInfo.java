package io.openinstall.sdk;

/**
 * Immutable holder. The constructor takes the package name before the signature, which differs
 * from the field order.
 */
public class ClientInfo {
    private final String appKey;
    private final String signature;
    private final String packageName;

    public String getAppKey() {
        return appKey;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSignature() {
        return signature;
    }

    public ClientInfo(String appKey, String packageName, String signature) {
        this.appKey = appKey;
        this.packageName = packageName;
        this.signature = signature;
    }
}
