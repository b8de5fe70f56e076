/*
 * Answers the game's platform queries with fixed values (language, channel and carrier constants)
 * and hands purchases, toasts and the exit dialog straight to TelcomBilling's static methods,
 * which AndroidLauncher initialises before the game is created.
 */
package com.brivavan.littlesoldiers2mm;

import com.brivavan.littlecommander2.ILSDefenseHandlerAdapter;
import com.brivavan.littlecommander2.lan.Lan;

/**
 * The China Telecom platform: Chinese, purchases and exit through TelcomBilling.
 */
public class TelcomHandler extends ILSDefenseHandlerAdapter {
	@Override
	public int getSystemLanguage() {
		return Lan.TYPE_CN_ZH;
	}

	@Override
	public int getChannel() {
		return CHANNEL_AIYOUXI;
	}

	@Override
	public int getSpInChina() {
		return SP_DIAN_XIN;
	}

	@Override
	public void buy(int index) {
		TelcomBilling.uniPay(index);
	}

	@Override
	public void showToast(String message) {
		TelcomBilling.showToast(message);
	}

	@Override
	public void showExitDialog() {
		TelcomBilling.sdkExit();
	}
}
