/*
 * Declares the calls the game makes into its host platform: toasts and dialogs, purchases, event
 * reporting, ad control, sharing, login and identity queries, and version and channel information.
 * Integer constants name screen positions, carrier codes, a login type and distribution channels.
 * Several groups reuse the same numbers, so a value only has meaning alongside the method that
 * passes or returns it.
 */
package com.brivavan.littlecommander2;

import com.brivavan.engine.util.Callback;

import java.util.HashMap;

public interface ILSDefenseHandler {

	/**
	 * Positions run top row 0 to 2 (left, center, right) and bottom row 3 to 5 in the same order.
	 */
	public static final int BOTTOM_CENTER = 4;
	public static final int BOTTOM_LEFT = 3;
	public static final int BOTTOM_RIGHT = 5;

	/**
	 * NONE and SNS_360 share 0 and 1 with the position and carrier codes, so these values can't
	 * tell the groups apart.
	 */
	public static final int NONE = 0;

	public static final int SNS_360 = 1;

	/**
	 * Carrier codes are 0 to 2.
	 */
	public static final int SP_DIAN_XIN = 2;

	public static final int SP_LIAN_TONG = 1;

	public static final int SP_YI_DONG = 0;

	public static final int TOP_CENTER = 1;

	public static final int TOP_LEFT = 0;

	public static final int TOP_RIGHT = 2;

	/**
	 * Channel codes run from 0 to 15 with 3 left unassigned.
	 */
	public static final int CHANNEL_GP = 0;

	public static final int CHANNEL_AIYOUXI_DEMO = 1;
	public static final int CHANNEL_MM_DEMO = 2;

	public static final int CHANNEL_MM = 4;

	public static final int CHANNEL_AMAZON = 5;

	public static final int CHANNEL_IOS = 6;

	public static final int CHANNEL_360 = 7;

	public static final int CHANNEL_BAIDU = 8;

	public static final int CHANNEL_AIYOUXI = 9;

	public static final int CHANNEL_LIANTONG = 10;

	public static final int CHANNEL_JIDI = 11;

	public static final int CHANNEL_CHINA_COMBINE = 12;

	public static final int CHANNEL_CHINA_PPS = 13;

	public static final int CHANNEL_XIAOMI = 14;

	public static final int CHANNEL_HUWEI = 15;

	public boolean isOpenSound();
	
	public void showToast(String message);

	public void showExitDialog();

	/**
	 * Takes any number of string ids, including none.
	 */
	public void showConfirmDialog(String... id);

	public void shareGame();

	public void getGift2();

	/**
	 * The meaning of index is left to the implementation; the adapter maps it to currency packs,
	 * bundles and tower unlocks.
	 */
	public void buy(int index);

	public void drawKT();

	public void notifyEvents(String eventID, HashMap<String, String> hash);

	public void notifyEvents(String... ids);

	public boolean isAdEnabled();

	public void setEnableAdRequest(boolean enable);

	public void setEnableAdRequest(boolean enable, int location);

	public void hideSplash();

	public void feedback();

	public void initBaiDu();

	public void getPayContent();

	public void showInterstitialAd();

	public void enterTapJoyOffers();

	public void laterInit();

	public int getSystemLanguage();

	public boolean isPay();

	public int getSpInChina();

	public boolean joinQQGroup(String key);

	public void makeScreenShot(String path);

	public int SNSLoginType();
	
	public int getChannel();

	public String getSign();

	public String getIMEI();

	public String getAutoUser();

	public void showDetails(String url);
	
	public void init360AfterLoadUserData(Callback cb);

	public int getVersionCode();
	
	public String getVersionName();
	
	public void showBaiDuPause();

	/**
	 * loginKT, init and selectAvatar are package-private in form, but interface members are public
	 * either way.
	 */
	void loginKT(String id, String loginToken);

	void init();

	void selectAvatar(Callback callback);
}
