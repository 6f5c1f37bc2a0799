/*
 * String-to-string storage contract with one put and one get operation.
 */
package io.openinstall.sdk;

public interface KeyValueStore {
    void putValue(String key, String value);

    String getValue(String key);
}
