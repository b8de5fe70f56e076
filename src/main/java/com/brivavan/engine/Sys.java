package com.brivavan.engine;

/**
 * Path prefixes of the game files under assets/.
 */
public class Sys {
	public static String rootSuffix = "", spriteRoot = "sprite/", soundRoot = "sound/", particleRoot = "particle/";
}
