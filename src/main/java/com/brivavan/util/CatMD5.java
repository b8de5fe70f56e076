package com.brivavan.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 through the JDK's MessageDigest.
 */
public class CatMD5 {

	/**
	 * The 16-byte MD5 of the string's UTF-8 bytes.
	 */
	public static byte[] getMD5(String str) {
		return md5(str.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * The MD5 of the bytes as 32 lower-case hex characters.
	 */
	public static String getMD5ofStr(byte[] bytes) {
		byte[] digest = md5(bytes);
		StringBuilder sb = new StringBuilder(32);
		for (int i = 0; i < digest.length; i++) {
			sb.append(Character.forDigit((digest[i] >> 4) & 0xf, 16));
			sb.append(Character.forDigit(digest[i] & 0xf, 16));
		}
		return sb.toString();
	}

	private static byte[] md5(byte[] bytes) {
		try {
			return MessageDigest.getInstance("MD5").digest(bytes);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
