/*
 * Gives a PermissionChecker bound to the context; getInstance builds a new manager on each call,
 * so callers share nothing.
 */
package com.mob.tools.device;

import android.content.Context;

public class PermissionManager {
	private final PermissionChecker permissionChecker;

	private PermissionManager(Context context) {
		permissionChecker = new PermissionChecker(context);
	}

	public static PermissionManager getInstance(Context context) {
		return new PermissionManager(context);
	}

	public PermissionChecker getPermissionChecker() {
		return permissionChecker;
	}
}
