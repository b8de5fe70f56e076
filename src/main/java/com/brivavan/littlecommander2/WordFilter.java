package com.brivavan.littlecommander2;

/**
 * Words not allowed in nicknames and accounts.
 */
public class WordFilter {
	private static final String[] words = { "admin", "system", "fuck", "shit", "管理员" };

	/** True when str holds one of the words, in any case. */
	public static boolean contains(String str) {
		String s = str.toLowerCase();
		for (int i = 0; i < words.length; i++) {
			if (s.contains(words[i])) {
				return true;
			}
		}
		return false;
	}
}
