/*
 * Declares the analytics calls the game makes to report rewards, payments, item purchases and use,
 * level starts, finishes and failures, and player details; each implementer decides what these
 * calls record.
 */
package com.brivavan.littlecommander2;

/**
 * Game analytics hooks of the platform handler.
 */
public interface UMGameHandler {
	public void bonus(double coin, int trigger);

	public void bonus(String point, int itemNum, double power, int trigger);

	public void pay(double coin, String item, int coin_num, double price, int trigger);

	public void pay(double coin, double value, int trigger);

	public void buy(String item, int number, double price);

	public void use(String item, int number, double price);

	public void startLevel(String level);

	public void finishLevel(String level);

	public void failLevel(String level);

	public void setPlayerLevel(String level);

	public void setPlayerInfo(String id, int age, int gender, String level);
}
