package io.openinstall.sdk;

/**
 * A TXT record, containing a list of strings.
 * @see MultiStringRecord
 */

public class TxtRecord extends MultiStringRecord {}
