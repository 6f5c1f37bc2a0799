/*
 * A ValueSource whose value is a new ClientInfo built from the subclass's tag, key and readValue
 * result, so readValue runs on every getValue call.
 */
package io.openinstall.sdk;

public abstract class DataItem implements ValueSource {
    @Override
    public Object getValue() {
        return toClientInfo();
    }

    public abstract boolean fetchInBackground();

    protected abstract String readValue();

    protected abstract String getTag();

    protected abstract String getKey();

    public ClientInfo toClientInfo() {
        return new ClientInfo(getTag(), getKey(), readValue());
    }

}
