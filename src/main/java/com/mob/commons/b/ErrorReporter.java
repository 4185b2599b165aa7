/*
 * Logs each reported Throwable, with its stack trace, as a warning in the SDK log.
 */
package com.mob.commons.b;

import com.mob.tools.MobLog;

public class ErrorReporter {
	private static final ErrorReporter INSTANCE = new ErrorReporter();

	public static ErrorReporter getInstance() {
		return INSTANCE;
	}

	public void report(Throwable t) {
		MobLog.getInstance().w(t);
	}
}
