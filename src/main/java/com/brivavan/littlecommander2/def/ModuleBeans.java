package com.brivavan.littlecommander2.def;

/**
 * The 140 tower modules, indexed as Lan.moduleName names them: seven families of 20 (batteries,
 * filling systems, launch systems, ammo systems, sensors, CPUs, expansion modules). A module adds
 * its power, range or speed as a fraction (0.01 = 1%) to the tower it is installed on.
 */
public class ModuleBeans {
	public static final int SUM = 140;
	public static ModuleBeans[] datas;

	public float power;
	public float range;
	public float speed;

	public static void load() {
		datas = new ModuleBeans[SUM];
		for (int i = 0; i < SUM; i++) {
			ModuleBeans bean = new ModuleBeans();
			// 1% for the first of a family up to 20% for its last.
			float add = (i % 20 + 1) * 0.01f;
			switch (i / 20) {
			case 0: // batteries
			case 3: // ammo systems
				bean.power = add;
				break;
			case 1: // filling systems
			case 2: // launch systems
			case 5: // CPUs
				bean.speed = add;
				break;
			case 4: // sensors
				bean.range = add;
				break;
			default: // expansion modules add none of the three
				break;
			}
			datas[i] = bean;
		}
	}
}
