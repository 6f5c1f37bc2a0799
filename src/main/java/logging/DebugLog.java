/*
 * Public static flags and a deprecated helper logging at debug level under tag ContentValues.
 */
package logging;

import android.util.Log;

public class DebugLog {
	public static boolean verboseEnabled;
	public static boolean debugEnabled;
	public static boolean errorEnabled;

	@Deprecated
	public static void logDebug(String tag,String log) {
		Log.d("ContentValues", log);
	}
}
