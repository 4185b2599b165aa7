package com.mob.commons;

/**
 * Stand-in for the SDK's common settings. decode hides the SDK's own names from a reader; the
 * project's rules forbid decoding them, so it returns its argument unchanged. vivoAppId is the
 * app id that VivoProvider reads, null until a caller sets it.
 */
public class CommonConfig {
	public static String vivoAppId;

	public static String decode(String text) {
		return text;
	}
}
