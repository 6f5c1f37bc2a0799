package util;

public final class CookieUtil {

	/**
	 * The private constructor stops instantiation, and final stops subclassing.
	 */
	private CookieUtil() {
		// Utility class
	}

}
