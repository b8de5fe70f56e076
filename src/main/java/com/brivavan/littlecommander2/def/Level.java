package com.brivavan.littlecommander2.def;

/**
 * Entrances, targets (in tiles of PMap.tileWH on the 20x12 map) and the wave count of each of the
 * 60 levels. Even levels have one entrance, odd levels two (with fixed paths, see Paths).
 */
public class Level {
	public static LevelBean[] datas;

	public static class LevelBean {
		public int[] bornX, bornY;
		public int[] targetX, targetY;
		public int waves;

		public LevelBean(int[] bornX, int[] bornY, int[] targetX, int[] targetY, int waves) {
			this.bornX = bornX;
			this.bornY = bornY;
			this.targetX = targetX;
			this.targetY = targetY;
			this.waves = waves;
		}
	}

	public static void load() {
		datas = new LevelBean[LevelData.LEVELS];
		for (int i = 0; i < datas.length; i++) {
			if (i % 2 == 0) {
				datas[i] = new LevelBean(new int[] { 0 }, new int[] { 5 }, new int[] { 19 }, new int[] { 5 }, 10);
			} else {
				datas[i] = new LevelBean(new int[] { 0, 0 }, new int[] { 2, 9 }, new int[] { 19, 19 }, new int[] { 2, 9 }, 10);
			}
		}
	}
}
