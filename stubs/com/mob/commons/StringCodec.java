package com.mob.commons;

/**
 * Stand-in for the SDK's string decoder, which hides the SDK's own names from a reader. This one
 * leaves them encoded: decode returns its argument unchanged, so a call that needs a hidden name
 * gets its no-data value here.
 */
public class StringCodec {

	public static String decode(String text) {
		return text;
	}
}
