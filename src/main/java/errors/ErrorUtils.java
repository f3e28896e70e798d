/*
 * Logs a message at error level under the ErrorUtils tag instead of throwing.
 */
package errors;

import android.util.Log;

/** Reports a missing value in the log. */
public final class ErrorUtils {
	public static void reportNull(String message) {
		Log.e("ErrorUtils", message);
	}
}
