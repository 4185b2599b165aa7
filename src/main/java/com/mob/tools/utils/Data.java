/*
 * Hashes text and bytes with MD5 and SHA-1, turns bytes into hex and decrypts AES data; text is
 * taken as UTF-8 throughout.
 */
package com.mob.tools.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Data {

	public static String MD5(String text) {
		return MD5(text.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Lowercase hex, 32 characters.
	 */
	public static String MD5(byte[] data) {
		return byteToHex(digest("MD5", data));
	}

	public static byte[] SHA1(String text) {
		return digest("SHA-1", text.getBytes(StandardCharsets.UTF_8));
	}

	public static String byteToHex(byte[] data) {
		StringBuilder hex = new StringBuilder();
		for (byte b : data) {
			// %02x pads each byte to two digits and gives a negative byte's low 8 bits, e.g. -1
			// becomes ff, so the hex is always twice as long as the byte count.
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}

	/**
	 * The text of data that AES-128 (ECB, PKCS5 padding) encrypted with the key: the key's UTF-8
	 * bytes, cut or zero-padded to 16.
	 */
	public static String AES128Decode(String key, byte[] data) throws Throwable {
		byte[] keyBytes = new byte[16];
		byte[] raw = key.getBytes(StandardCharsets.UTF_8);
		// A shorter key keeps zeros at the end and a longer one is cut, e.g. a 20-byte key keeps
		// only its first 16 bytes.
		System.arraycopy(raw, 0, keyBytes, 0, Math.min(raw.length, keyBytes.length));
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
		return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
	}

	private static byte[] digest(String algorithm, byte[] data) {
		try {
			return MessageDigest.getInstance(algorithm).digest(data);
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide MD5 and SHA-1, so this is not expected; wrapping it
			// unchecked spares callers a catch.
			throw new IllegalStateException(e);
		}
	}
}
