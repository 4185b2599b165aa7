/*
 * Tests for signs of an emulator one at a time: features, sensors, battery, installed packages,
 * build fields, device files, operator name and /proc/cpuinfo. The checks share no state, so they
 * can run in any order, and the class leaves its 0/1 results uncombined.
 */
package com.mob.tools.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.mob.tools.MobLog;

import java.io.File;
import java.io.FileInputStream;
import java.util.Locale;
import java.util.Scanner;

/**
 * Each check gives 1 where the device looks emulated by that measure, else 0.
 */
public class EmulatorChecker {
	private static final String[] EMULATOR_PACKAGES = {"com.android.emulator.multidisplay",
			"com.google.android.launcher.layouts.genymotion", "com.bignox.app.store.hd"};
	private static final String[] EMULATOR_FILES = {"/dev/qemu_pipe", "/dev/socket/qemud",
			"/system/bin/qemu-props", "/system/lib/libc_malloc_debug_qemu.so"};

	/**
	 * No phone radio.
	 */
	public int checkPhone(Context context) {
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY) ? 0 : 1;
	}

	/**
	 * No or almost no sensors.
	 */
	public int checkSensors(Context context) {
		SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		// Fewer than three sensors counts as emulated, e.g. a device listing 2 gives 1 and one
		// listing 3 gives 0; no SensorManager counts as emulated as well.
		return manager == null || manager.getSensorList(Sensor.TYPE_ALL).size() < 3 ? 1 : 0;
	}

	/**
	 * A battery that reports no voltage.
	 */
	public int checkBattery(Context context) {
		// A null receiver registers nothing and only returns the sticky battery intent, so there
		// is nothing to unregister.
		Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		// A missing voltage extra reads as 0 and counts as emulated, as does having no sticky
		// intent at all.
		return battery == null || battery.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) <= 0 ? 1 : 0;
	}

	/**
	 * An emulator's own app installed.
	 */
	public int checkPackages(Context context) {
		for (String packageName : EMULATOR_PACKAGES) {
			try {
				// An app that isn't installed throws NameNotFoundException and the loop moves on
				// to the next name; the first one found ends it.
				context.getPackageManager().getPackageInfo(packageName, 0);
				return 1;
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
		return 0;
	}

	/**
	 * A build made for an emulator.
	 */
	public int checkBuild() {
		// Any one of the four build tests is enough.
		return Build.FINGERPRINT.startsWith("generic") || Build.HARDWARE.contains("goldfish")
				|| Build.HARDWARE.contains("ranchu") || Build.MODEL.contains("Emulator") ? 1 : 0;
	}

	/**
	 * An emulator's device files.
	 */
	public int checkFiles(Context context) {
		for (String path : EMULATOR_FILES) {
			if (new File(path).exists()) {
				return 1;
			}
		}
		return 0;
	}

	/**
	 * The emulator's network operator, named "Android".
	 */
	public int checkNetwork(Context context) {
		TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return manager != null && "Android".equals(manager.getNetworkOperatorName()) ? 1 : 0;
	}

	/**
	 * An emulator's virtual CPU board.
	 */
	public int checkCpu() {
		Scanner scanner = null;
		try {
			// The \A delimiter, the start of input, makes next() return the whole file as one
			// token.
			scanner = new Scanner(new FileInputStream("/proc/cpuinfo")).useDelimiter("\\A");
			String cpuInfo = scanner.hasNext() ? scanner.next().toLowerCase(Locale.ROOT) : "";
			return cpuInfo.contains("goldfish") || cpuInfo.contains("ranchu") ? 1 : 0;
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
			return 0;
		} finally {
			if (scanner != null) {
				scanner.close();
			}
		}
	}
}
