package io.openinstall.sdk;

/**
 * Immutable holder. The constructor takes the key before the value, which differs
 * from the field order.
 */
public class ClientInfo {
    private final String tag;
    private final String value;
    private final String key;

    public String getTag() {
        return tag;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public ClientInfo(String tag, String key, String value) {
        this.tag = tag;
        this.key = key;
        this.value = value;
    }
}
