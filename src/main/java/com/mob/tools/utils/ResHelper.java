package com.mob.tools.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import com.mob.commons.CloseUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ResHelper {

	/**
	 * The value as T, or the default when it is null or of another type.
	 */
	public static <T> T forceCast(Object value, T defaultValue) {
		// A null default skips the type check. forceCast("5", 0) returns 0.
		if (value == null || defaultValue != null && !defaultValue.getClass().isInstance(value)) {
			return defaultValue;
		}
		return (T) value;
	}

	/**
	 * A file of that name in the SDK's folder of the app's own storage; the folder is made.
	 */
	public static File getCacheRootFile(Context context, String name) {
		// The file is files/mob/name in the app's internal storage.
		return makeParent(new File(new File(context.getFilesDir(), "mob"), name));
	}

	/**
	 * A file of that name in the SDK's data folder of the app's own storage; the folder is made.
	 */
	public static File getDataCacheFile(Context context, String name) {
		return makeParent(new File(new File(new File(context.getFilesDir(), "mob"), "data"), name));
	}

	private static File makeParent(File file) {
		// The result of mkdirs is ignored. A folder that already exists is fine.
		file.getParentFile().mkdirs();
		return file;
	}

	/**
	 * {width, height} in pixels.
	 */
	public static int[] getScreenSize(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return new int[]{metrics.widthPixels, metrics.heightPixels};
	}

	public static void saveObjectToFile(String path, Object value) throws Throwable {
		ObjectOutputStream out = null;
		try {
			// Overwrites any existing file. The value must be Serializable.
			out = new ObjectOutputStream(new FileOutputStream(path));
			out.writeObject(value);
		} finally {
			CloseUtils.closeQuietly(out);
		}
	}

	/**
	 * The object saved at that path, or null when there is no such file.
	 */
	public static Object readObjectFromFile(String path) throws Throwable {
		// An existing but empty or corrupt file throws instead of returning null.
		if (!new File(path).exists()) {
			return null;
		}
		ObjectInputStream in = null;
		try {
			in = new ObjectInputStream(new FileInputStream(path));
			return in.readObject();
		} finally {
			// closeQuietly skips null, so a stream that failed to open is passed over.
			CloseUtils.closeQuietly(in);
		}
	}
}
