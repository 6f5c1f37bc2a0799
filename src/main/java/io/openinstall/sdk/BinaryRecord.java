package io.openinstall.sdk;

/**
 * A base class for DNS Records whose rdata consists only of binary data.
 * @see DnsRecord
 */

public class BinaryRecord extends DnsRecord {

	/**
	 * Opaque rdata; encodeTo writes back exactly the bytes decodeFrom stored.
	 */
	private byte [] data;

	@Override
	protected void decodeFrom(DnsInput in) {
		data = in.readByteArray();
	}

	@Override
	protected void encodeTo(DnsOutput out, CompressionTable c, boolean canonical) {
		out.writeByteArray(data);
	}

	@Override
	protected String rdataToString() {
		return DnsRecord.binaryToString(data);
	}
}
