package com.mob.commons;

import java.io.Closeable;

public class CloseUtils {

	/**
	 * Closes each non-null one; an error while closing is ignored.
	 */
	public static void closeQuietly(Closeable... closeables) {
		// With no arguments nothing is closed. A failure in one close does not stop the rest.
		for (Closeable closeable : closeables) {
			if (closeable != null) {
				try {
					closeable.close();
				} catch (Throwable t) {
				}
			}
		}
	}
}
