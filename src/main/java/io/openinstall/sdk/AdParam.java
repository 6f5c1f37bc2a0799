package io.openinstall.sdk;

public class AdParam extends DataItem {

    /**
     * Always invalid; the signature is the constant string "true".
     */
    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    protected String getAppKey() {
        return "ad";
    }

    @Override
    protected String getPackageName() {
        return "aden";
    }

    @Override
    protected String getSignature() {
        return String.valueOf(true);
    }
}
