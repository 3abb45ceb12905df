/*
 * Wraps Android's Log with three severity helpers that join their string arguments into one
 * message under a fixed tag.
 */
package com.caltato.googledriveplugin;

import android.util.Log;

public final class Debug {

	private static final String TAG = "Plugin";
	
	
	public static void info(String ...args) {
		Debug.trace(0, args);
	}
	
	
	public static void warn(String ...args) {
		Debug.trace(1, args);
	}
	
	
	public static void erro(String ...args) {
		Debug.trace(2, args);
	}

	
	// level: 0 = debug, 1 = warning, 2 = error; each argument is logged on its own line
	private static void trace(int level, String ... args) {
		String logstr = "";
		// The message keeps a trailing newline, and with no arguments it is empty.
		for (String arg : args) { logstr += arg + "\n"; }
		switch (level) {
		case 0:
			Log.d(Debug.TAG, logstr);
			break;
		case 1:
			Log.w(Debug.TAG, logstr);
			break;
		case 2:
			Log.e(Debug.TAG, logstr);
			break;
		// Other levels log nothing.
		default :
			break;
		}
	}
	
}
