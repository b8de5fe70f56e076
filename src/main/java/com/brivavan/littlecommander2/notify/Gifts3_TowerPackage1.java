package com.brivavan.littlecommander2.notify;

import com.brivavan.littlecommander2.LSDefenseCover;
import com.brivavan.littlecommander2.bean.TowerConfig;
import com.brivavan.littlecommander2.bean.User;

/**
 * The first tower package (CN_ZH.packages[0]): Anti-air, Cannon and Prism towers at level 10,
 * each with a full set of modules installed.
 */
public class Gifts3_TowerPackage1 {
	public static final int[] TOWERS = { 5, 6, 7 };

	public static void addPkg() {
		add(TOWERS, 10, User.GIFT_TOWER_PKG_1);
	}

	/**
	 * Makes the towers available at least at the given level and fills their six slots with the
	 * module of that level from each of the six module families that add power, range or speed
	 * (module id = family * 20 + level - 1), then saves.
	 */
	static void add(int[] towers, int level, int gift) {
		User u = LSDefenseCover.instance.client.user;
		for (int i = 0; i < towers.length; i++) {
			TowerConfig t = u.towerConfigs[towers[i]];
			t.available = true;
			if (t.level < level)
				t.level = level;
			for (int j = 0; j < t.modules.length; j++) {
				t.modules[j] = j * 20 + level - 1;
			}
		}
		u.giftsGetted[gift] = true;
		LSDefenseCover.instance.saveUserRMS(true);
	}
}
