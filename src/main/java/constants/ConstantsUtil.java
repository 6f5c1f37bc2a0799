package constants;

public final class ConstantsUtil {

	/**
	 * The private constructor means this final class is never instantiated.
	 */
	private ConstantsUtil() {
		// Constants utility class
	}

}
