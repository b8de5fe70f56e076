// Stands in for the ad/cross-promotion library's state listener.
package com.brivavan.promotion;

public interface IPromotionSystemStateListener {
	/** States: -1 hidden, 0 to 3 shown. */
	public void stateChanged(int fromState, int toState);
}
