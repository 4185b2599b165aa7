/*
 * Tells whether the running app's process holds a permission, checked against its own pid and uid.
 */
package com.mob.tools.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

public class PermissionChecker {
	private final Context context;

	public PermissionChecker(Context context) {
		this.context = context;
	}

	/**
	 * Whether this app holds the permission.
	 */
	public boolean hasPermission(String permission) {
		// checkPermission gives PERMISSION_GRANTED or PERMISSION_DENIED, and anything but granted
		// is false.
		return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
	}
}
