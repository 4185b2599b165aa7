/*
 * Reads package info through the DeviceInfo2 that DeviceInfoManager holds for the context rather
 * than from PackageManager, so a replaced DeviceInfo2 serves these reads too; each getInstance
 * call makes a new helper.
 */
package com.mob.tools.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.mob.tools.device.DeviceInfoManager;

public class DeviceHelper {
	private final Context context;

	private DeviceHelper(Context context) {
		this.context = context;
	}

	public static DeviceHelper getInstance(Context context) {
		return new DeviceHelper(context);
	}

	public PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
		return DeviceInfoManager.getInstance(context).getDeviceInfo().getPackageInfo(packageName, flags);
	}
}
