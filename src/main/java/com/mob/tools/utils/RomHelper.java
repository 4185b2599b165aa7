/*
 * Gives the ROM version as Build.DISPLAY, the build's display id, from one shared instance.
 */
package com.mob.tools.utils;

import android.os.Build;

public class RomHelper {
	private static final RomHelper INSTANCE = new RomHelper();

	public static RomHelper getInstance() {
		return INSTANCE;
	}

	/**
	 * The ROM's version text.
	 */
	public String getVersion() {
		return Build.DISPLAY;
	}
}
