package com.mob.tools;

import android.util.Log;

/**
 * The SDK's log: messages and Throwables, with their stack traces, go to the Android log.
 */
public class MobLog {
	private static final String TAG = "MobLog";
	private static final MobLog INSTANCE = new MobLog();

	public static MobLog getInstance() {
		return INSTANCE;
	}

	public void d(String msg) {
		// String.valueOf logs a null message as the text "null".
		Log.d(TAG, String.valueOf(msg));
	}

	public void d(Throwable t) {
		Log.d(TAG, Log.getStackTraceString(t));
	}

	public void w(String msg) {
		Log.w(TAG, String.valueOf(msg));
	}

	public void w(Throwable t) {
		// A null Throwable logs an empty line.
		Log.w(TAG, Log.getStackTraceString(t));
	}
}
