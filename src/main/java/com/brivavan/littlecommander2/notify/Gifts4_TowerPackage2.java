package com.brivavan.littlecommander2.notify;

import com.brivavan.littlecommander2.bean.User;

/**
 * The second tower package (CN_ZH.packages[1]): Enhance, Laser, Railgun and ICBM towers at level
 * 5, each with a full set of modules installed.
 */
public class Gifts4_TowerPackage2 {
	public static final int[] TOWERS = { 12, 13, 14, 15 };

	public static void addPkg() {
		Gifts3_TowerPackage1.add(TOWERS, 5, User.GIFT_TOWER_PKG_2);
	}
}
