package com.brivavan.littlecommander2;

/**
 * Game-wide settings and switches.
 */
public class Statics {
	/** Text is drawn with assets/DroidSansFallback.ttf, not a system font. */
	public static boolean useSysFont = false;

	/** The next purchase gives twice the amount. */
	public static boolean TWO_FOR_ONE = false;

	/** Register a new player automatically (set from the server vars). */
	public static boolean AUTO_REGISTER = false;

	public static boolean adRemoved = false;

	// stored in the player's record
	public static boolean showTile = false;
	public static boolean finishTutorial = false;
	public static int lastShowRateDate = 0;

	/** Record name of the player's data. */
	public static String levelRecUserInfo = "userinfo";

	/** Which gift offers are shown, and the gift's price (set from the server vars). */
	public static boolean show_gift_novice = true;
	public static boolean show_gift_senior = true;
	public static boolean show_gift_tower1 = true;
	public static boolean show_gift_tower2 = true;
	public static String gift_price;

	// set from the server vars
	public static boolean zhihuiguan2_360 = false;
	public static boolean zhihuiguan2_xiaomi = false;
	public static boolean zhihuiguan2_baidu = false;
	public static boolean zhihuiguan2_yyb = false;
	public static boolean zhihuiguan2_other = false;

	/**
	 * The main mission's number for each of the 60 levels: minutes to hold (mission type 1) or
	 * enemies to destroy (mission type 2).
	 */
	public static int[] mainMissionSum = new int[60];

	static {
		for (int i = 0; i < mainMissionSum.length; i++) {
			mainMissionSum[i] = 5;
		}
	}
}
