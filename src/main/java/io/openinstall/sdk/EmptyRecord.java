package io.openinstall.sdk;

/**
 * A class for DNS records with no rdata.
 * @see DnsRecord
 */

public class EmptyRecord extends DnsRecord {

	/**
	 * No rdata: decoding reads nothing and encoding writes nothing.
	 */
	@Override
	protected void decodeFrom(DnsInput in) {}

	@Override
	protected void encodeTo(DnsOutput out, CompressionTable c, boolean canonical) {}

	@Override
	protected String rdataToString() {
		return "";
	}
}
