package com.mob.commons;

/**
 * Stand-in for the SDK's common settings. decode hides the SDK's own names from a reader; this
 * one leaves them encoded and returns its argument unchanged. vivoAppId is the
 * app id that VivoProvider reads, null until a caller sets it.
 */
public class CommonConfig {
	public static String vivoAppId;

	public static String decode(String text) {
		return text;
	}
}
