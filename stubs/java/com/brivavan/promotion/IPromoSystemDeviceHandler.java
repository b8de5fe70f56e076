// Stands in for the ad/cross-promotion library's device interface, which the platform handler
// implements.
package com.brivavan.promotion;

public interface IPromoSystemDeviceHandler {
	public void showDetails(String url);

	public void exitGame();

	public String[] getInstalledPackages();

	public String getPackageName();

	public void addRewardPoints(int amount);

	public void prepareFeedbackReward();
}
