/*
 * Writes rdata by passing the output, compression table and canonical flag to the inherited
 * encoder's toWire.
 */
package io.openinstall.sdk;

abstract class DelegatingRecord extends SingleNameRecord {

    @Override
    protected void encodeTo(DnsOutput out, CompressionTable c, boolean canonical) {
        encoder.toWire(out, c, canonical);
    }

    protected DelegatingRecord() {
    }
}
