package io.openinstall.sdk;

/**
 * getValue exposes each item as a new ClientInfo built from the three abstract getters.
 */
public abstract class DataItem implements ValueSource {
    @Override
    public Object getValue() {
        return toClientInfo();
    }

    public abstract boolean isValid();

    protected abstract String getSignature();

    protected abstract String getAppKey();

    protected abstract String getPackageName();

    public ClientInfo toClientInfo() {
        String s = getSignature();
        return new ClientInfo(getAppKey(), getPackageName(), s);
    }

}
