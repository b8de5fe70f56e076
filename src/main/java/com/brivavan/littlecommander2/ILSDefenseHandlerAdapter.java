/*
 * Default handler for four platform interfaces at once. Most methods do nothing or just log
 * through Gdx.app.debug under the tag "lc2", and queries return fixed values for version, channel,
 * language and device id. Two methods change the player's saved state: getGift2 and buy add
 * currency, modules or tower unlocks to LSDefenseCover.instance.client.user and then call
 * saveUserRMS(true) so the change is persisted. Exit requests end the app at once without a
 * dialog.
 */
package com.brivavan.littlecommander2;

import com.badlogic.gdx.Gdx;
import com.brivavan.engine.util.Callback;
import com.brivavan.littlecommander2.bean.User;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.notify.Gifts3_TowerPackage1;
import com.brivavan.littlecommander2.notify.Gifts4_TowerPackage2;
import com.brivavan.promotion.IPromoSystemDeviceHandler;
import com.brivavan.util.CatBase64;
import com.brivavan.util.CatMD5;

import java.util.HashMap;

public class ILSDefenseHandlerAdapter implements ILSDefenseHandler, IPromoSystemDeviceHandler, UMGameHandler, IAmazonGameCircleHandler {

    @Override
    public boolean joinQQGroup(String key) {
	return false;
    }

    @Override
    public void showDetails(String url) {
	Gdx.app.debug("lc2", "enterURL====" + url);
    }

    @Override
    public void setEnableAdRequest(boolean enable, int position) {
	Gdx.app.debug("lc2", "set ad enable = " + enable);
    }

    @Override
    public void setEnableAdRequest(boolean enable) {
	Gdx.app.debug("lc2", "set ad enable = " + enable);
    }

    @Override
    public String getAutoUser() {
	// The id is the MD5 of getIMEI, Base64-encoded, with "#auto" appended; since getIMEI returns a
	// constant here, every call gives the same id unless a subclass overrides getIMEI.
	String uid = CatBase64.encode(CatMD5.getMD5(this.getIMEI()));
	uid += "#auto";
	return uid;
    }

    @Override
    public int getVersionCode() {
	return 38;
    }
    
    @Override
    public String getVersionName() {
	return "1.4.9";
    }

    @Override
    public void init360AfterLoadUserData(Callback cb) {

    }

    @Override
    public void showBaiDuPause() {

    }

    @Override
    public void showToast(String message) {
	Gdx.app.debug("lc2", message);
    }

    @Override
    public int SNSLoginType() {
	return 0;
    }

    @Override
    public String getIMEI() {
	return "123456789123424";
    }

    @Override
    public String getSign() {
	return "+v8y3Fhrlvvds4XVhjSSUg==";
    }

    @Override
    public void feedback() {
	System.out.println("ILSDefenseHandlerAdapter.feedback()");
    }

    @Override
    public int getChannel() {
	// Channel code 0 from the interface.
	return CHANNEL_GP;
    }

    @Override
    public void hideSplash() {

    }

    @Override
    public int getSystemLanguage() {
	return Lan.TYPE_EN;
    }

    @Override
    public void init() {
    }

    @Override
    public void getPayContent() {
    }

    @Override
    public void selectAvatar(Callback cb) {
    }

    @Override
    public void bonus(double coin, int trigger) {
    }

    @Override
    public void bonus(String point, int itemNum, double power, int trigger) {
    }

    @Override
    public void pay(double coin, String item, int coin_num, double price, int trigger) {
    }

    @Override
    public void pay(double coin, double value, int trigger) {
    }

    @Override
    public void buy(String item, int number, double price) {
    }

    @Override
    public void use(String item, int number, double price) {
    }

    @Override
    public void startLevel(String level) {
    }

    @Override
    public void finishLevel(String level) {
    }

    @Override
    public void failLevel(String level) {
    }

    @Override
    public void addRewardPoints(int amount) {
    }

    @Override
    public boolean isAdEnabled() {
	return false;
    }

    @Override
    public void setPlayerLevel(String level) {
    }

    @Override
    public void setPlayerInfo(String id, int age, int gender, String level) {
    }

    @Override
    public void prepareFeedbackReward() {
    }

    @Override
    public boolean isGooglePlayUser() {
	return true;
    }

    @Override
    public void laterInit() {
    }

    @Override
    public void showInterstitialAd() {
    }

    /**
     * No dialog is shown; each id is logged on its own line, and an empty call logs nothing.
     */
    @Override
    public void showConfirmDialog(String... id) {
	for (int i = 0; i < id.length; i++) {
	    Gdx.app.debug("lc2", id[i]);
	}
    }

    @Override
    public void getGift2() {
	// Grants 3000 credits, 300 crystals and one of the module at offset 0 in each of seven groups
	// of twenty (indexes 0, 20 up to 120); gift1Getted is set but not checked here, so each call
	// grants again.
	User u = LSDefenseCover.instance.client.user;
	u.credits.addValue(3000.0F);
	u.crystals.addValue(300.0F);
	for (int i = 0; i < 7; i++) {
	    u.modules[i * 20].sum.addValue(1);
	}
	u.gift1Getted = true;
	LSDefenseCover.instance.saveUserRMS(true);
    }

    @Override
    public void buy(int index) {
	// Indexes 0 to 5 are credit amounts and 6 to 11 crystal amounts; index 12 reuses entries 0 and
	// 6.
	int[] sum = new int[] { 10000, // 金币10000$
		20000, // 金币20000$
		45000, // 金币45000$
		100000, // 金币100000$
		270000, // 金币270000$
		600000, // 金币600000$

		1000, // 水晶1000$
		2000, // 水晶2000$
		4500, // 水晶4500$
		10000, // 水晶10000$
		27000, // 水晶27000$
		60000, // 水晶60000$
	};

	User u = LSDefenseCover.instance.client.user;
	// Index 0 to 5 adds credits, e.g. index 2 gives 45000, or 90000 while TWO_FOR_ONE is on, and
	// marks giftsGetted[5]; a negative index also lands here and fails on the array read.
	if (index < 6) {
	    int s = sum[index];
	    if (Statics.TWO_FOR_ONE) {
		s = s * 2;
	    }
	    u.giftsGetted[5] = true;
	    u.credits.addValue(s);
	} else if (index < 12) {
	    // Index 6 to 11 adds crystals, e.g. index 8 gives 4500, and marks giftsGetted[6].
	    int s = sum[index];
	    if (Statics.TWO_FOR_ONE) {
		s = s * 2;
	    }
	    u.giftsGetted[6] = true;
	    u.crystals.addValue(s);
	} else if (index == 12) {// 金币10000$和水晶1000$和模块
	    u.credits.addValue(sum[0]);
	    u.crystals.addValue(sum[6]);
	    // Adds the modules at offsets 0 and 1 of each group, 14 in all; these amounts are not
	    // doubled.
	    for (int i = 0; i < 7; i++) {
		u.modules[i * 20].sum.addValue(1);
		u.modules[i * 20 + 1].sum.addValue(1);
	    }
	    u.gift0Getted = true;
	} else if (index == 13) {// 金币100000$和水晶10000$和模块
	    u.credits.addValue(100000.0F);
	    u.crystals.addValue(10000.0F);
	    // Adds offsets 4, 5 and 6 of each of seven groups, 21 modules, with fixed amounts that
	    // ignore TWO_FOR_ONE.
	    for (int i = 0; i < 7; i++) {
		u.modules[i * 20 + 4].sum.addValue(1);
		u.modules[i * 20 + 5].sum.addValue(1);
		u.modules[i * 20 + 6].sum.addValue(1);
	    }
	    u.giftsGetted[3] = true;
	} else if (index == 14) {
	    Gifts3_TowerPackage1.addPkg();
	} else if (index == 15) {
	    Gifts4_TowerPackage2.addPkg();
	} else {
	    // Any index from 16 up is used directly as a towerConfigs index.
	    u.towerConfigs[index].available = true;
	}
	// Cleared after every purchase, including kinds that never apply it, so the doubling covers
	// the next purchase only.
	Statics.TWO_FOR_ONE = false;
	// Saving here makes each grant persist before the method returns.
	LSDefenseCover.instance.saveUserRMS(true);
    }

    @Override
    public void shareGame() {
    }

    @Override
    public void notifyEvents(String... ids) {
    }

    @Override
    public void exitGame() {
	// Both exit paths end the app immediately through libGDX.
	Gdx.app.exit();
    }

    @Override
    public void showExitDialog() {
	Gdx.app.exit();
    }

    @Override
    public String[] getInstalledPackages() {
	return new String[] { "com.brivavan.game1", "com.brivavan.game2" };
    }

    @Override
    public String getPackageName() {
	return "com.brivavan.littlesoldiers2";
    }

    @Override
    public void drawKT() {
    }

    @Override
    public void loginKT(String id, String loginToken) {

    }

    @Override
    public void notifyEvents(String eventID, HashMap<String, String> hash) {

    }

    @Override
    public boolean isOpenSound() {
	// Sound is always reported as on.
	return true;
    }

    @Override
    public void initBaiDu() {
	
    }

    @Override
    public void submitHiScore(long score) {
	
    }

    @Override
    public void enterHiScoreScreen() {
	
    }

    @Override
    public void makeScreenShot(String name) {
	
    }

    @Override
    public void enterTapJoyOffers() {
	
    }

    @Override
    public int getSpInChina() {
	// Reports carrier code 0 and no payment state.
	return 0;
    }

    @Override
    public boolean isPay() {
	return false;
    }
}
