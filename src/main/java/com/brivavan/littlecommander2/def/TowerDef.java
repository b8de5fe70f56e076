package com.brivavan.littlecommander2.def;

/**
 * The 19 towers, indexed as Lan.towerName (Chinese build) names them; 16 to 18 are T16 to T18.
 * Per battle level (0 to 2): price in battle money, power, sight in pixels, delay in logic ticks
 * and hurtRange (splash radius in pixels). area is the tower's size in tiles (2: a 2x2 block).
 */
public class TowerDef {
	public static final int SUM = 19;
	public static TowerDef[] datas;

	public int[] price;
	public int[] power;
	public int[] sight;
	public int[] delay;
	public int area;
	public float[] hurtRange;

	public static void load() {
		datas = new TowerDef[SUM];
		for (int i = 0; i < SUM; i++) {
			TowerDef def = new TowerDef();
			def.price = new int[] { 100, 150, 200 };
			def.power = new int[] { 20, 40, 60 };
			def.sight = new int[] { 120, 150, 180 };
			def.delay = new int[] { 20, 18, 15 };
			def.area = 2;
			def.hurtRange = new float[] { 40, 50, 60 };
			datas[i] = def;
		}
	}
}
