/*
 * Keeps rdata as a list of length-prefixed byte strings. decodeFrom reads counted strings until no
 * input bytes are left, and encodeTo writes them back in the same order. Both text views convert
 * each entry through DnsRecord.byteArrayToString.
 */
package io.openinstall.sdk;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * An base class for DNS Records whose rdata consists of strings.
 * @see DnsRecord
 */

abstract class MultiStringRecord extends DnsRecord {

	protected List<byte[]> rdataList;

	protected MultiStringRecord() {}

	@Override
	protected void decodeFrom(DnsInput in) throws IOException {
		// Empty rdata leaves an empty list rather than null.
		rdataList = new ArrayList<>(2);
		while (in.remaining() > 0) {
			byte [] x = in.readCountedString();
			rdataList.add(x);
		}
	}

	@Override
	protected void encodeTo(DnsOutput out, CompressionTable c, boolean canonical) {
		for (byte[] b : rdataList)
			out.writeCountedString(b);
	}

	@Override
	protected String rdataToString() {
		// An empty list prints as two double quotes, so the text form is never blank.
		if (rdataList.isEmpty()) {
			return "\"\"";
		}

		StringBuilder sb = new StringBuilder();
		Iterator it = rdataList.iterator();
		while (it.hasNext()) {
			byte [] array = (byte []) it.next();
			// Entries use flag true here and false in getStrings, and are joined by single spaces.
			sb.append(DnsRecord.byteArrayToString(array, true));
			if (it.hasNext()) {
				sb.append(" ");
			}
		}
		return sb.toString();
	}

	/** Returns the strings contained within this Record. */
	public List<String> getStrings() {
		List<String> list = new ArrayList<>(rdataList.size());
		for (byte[] array : rdataList)
			list.add(DnsRecord.byteArrayToString(array, false));
		return list;
	}
}
