// Stands in for the ad/cross-promotion library's UI. There is no promotion service here: it holds
// its listener and stays hidden (state -1), so the listener is never called.
package com.brivavan.promotion.ui;

import com.brivavan.promotion.IPromoSystemDeviceHandler;
import com.brivavan.promotion.IPromotionSystemStateListener;

public class PromotionSystem {
	public IPromotionSystemStateListener listener;

	public PromotionSystem(IPromoSystemDeviceHandler handler, boolean option) {
	}

	public PromotionSystem(IPromoSystemDeviceHandler handler, String fontPath, boolean option) {
	}

	public void setStateListener(IPromotionSystemStateListener listener) {
		this.listener = listener;
	}
}
