package com.brivavan.littlecommander2;

/**
 * High score hooks of the platform handler.
 */
public interface IAmazonGameCircleHandler {
	public void submitHiScore(long score);

	public void enterHiScoreScreen();

	public boolean isGooglePlayUser();
}
