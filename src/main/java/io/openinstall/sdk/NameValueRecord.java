/*
 * Exposes the inherited encoder name as this record's value.
 */
package io.openinstall.sdk;

public class NameValueRecord extends DelegatingRecord {

    public DnsName getValue() {
        return getEncoder();
    }
}
