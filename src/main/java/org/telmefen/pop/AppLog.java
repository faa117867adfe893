/*
 * Writes one message at debug level under the fixed tag AppLog.
 */
package org.telmefen.pop;

import android.util.Log;

/** The app's debug lines in Android's log. */
public class AppLog {
	public static void d(String msg) {
		Log.d("AppLog", msg);
	}
}
