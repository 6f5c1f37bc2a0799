/*
 * Final class whose private constructor blocks outside instantiation; it has no members.
 */
package helpers;

public final class HelperUtil {

	private HelperUtil() {
	}

}
