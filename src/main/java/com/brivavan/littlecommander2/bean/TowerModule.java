package com.brivavan.littlecommander2.bean;

import com.brivavan.engine.util.AntiCrackNum;
import com.brivavan.littlecommander2.def.ModuleBeans;

/**
 * The player's stock of one module: id indexes ModuleBeans.datas and Lan.moduleName, sum is how
 * many the player holds.
 */
public class TowerModule {
	public int id;
	public AntiCrackNum sum = new AntiCrackNum(0);
	public ModuleBeans bean;

	public void load(ModuleBeans bean) {
		this.bean = bean;
	}
}
