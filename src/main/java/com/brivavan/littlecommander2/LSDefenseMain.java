package com.brivavan.littlecommander2;

import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.littlecommander2.lan.CN_ZH;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.promotion.IPromoSystemDeviceHandler;

/**
 * The application: the platform's handler and the game.
 */
public class LSDefenseMain extends StageApplicationAdapter<LSDefenseGame> {
	public static LSDefenseMain instance;

	public ILSDefenseHandler handler;
	/** The handler again, as the promotion system's device handler. */
	public IPromoSystemDeviceHandler promoHandler;

	public LSDefenseMain(ILSDefenseHandler handler) {
		instance = this;
		this.handler = handler;
		this.promoHandler = (IPromoSystemDeviceHandler) handler;
	}

	@Override
	public void create() {
		super.create();
		if (handler.getSystemLanguage() == Lan.TYPE_CN_ZH) {
			CN_ZH.init();
		}
		game = new LSDefenseGame();
	}

	/** Every channel but Google Play, Amazon and iOS is a China channel. */
	public boolean isChinaChannel() {
		int channel = handler.getChannel();
		return channel != ILSDefenseHandler.CHANNEL_GP && channel != ILSDefenseHandler.CHANNEL_AMAZON && channel != ILSDefenseHandler.CHANNEL_IOS;
	}
}
