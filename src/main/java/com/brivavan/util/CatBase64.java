package com.brivavan.util;

import java.util.Base64;

/**
 * Base64 through the JDK's java.util.Base64 (standard alphabet, with padding).
 */
public class CatBase64 {

	public static String encode(byte[] bytes) {
		return Base64.getEncoder().encodeToString(bytes);
	}
}
