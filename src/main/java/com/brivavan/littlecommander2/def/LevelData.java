package com.brivavan.littlecommander2.def;

/**
 * The tables EnemyHandler builds its waves from. Rows are indexed by level (60), difficulty (3),
 * enemy id (13) or entrance (up to 4), as EnemyHandler reads them; every level shares the same rows.
 */
public class LevelData {
	public static final int LEVELS = 60;

	/**
	 * Units per group, by enemy id; the column steps every 5 waves and wraps. Plane groups stay
	 * within 1 to 10 (EnemyHandler.planeDelay).
	 */
	public static int[][] sumDefine = {
			{ 4, 5, 6, 8 }, { 4, 5, 6, 8 }, { 3, 4, 5, 6 }, { 3, 4, 5, 6 }, { 2, 3, 4, 5 }, { 3, 4, 5, 6 },
			{ 4, 5, 6, 8 }, { 1, 1, 2, 2 }, { 2, 3, 3, 4 },
			{ 2, 3, 4, 5 }, { 2, 3, 4, 5 }, { 2, 3, 4, 5 }, { 1, 1, 2, 2 } };

	/**
	 * Enemy order of each spawn category, per level, indexed by (wave + 1) % length; -1 sends
	 * nothing.
	 */
	public static int[][] normalEnemyOrders = rows(new int[] { 0, 0, 1, 3, 0, 5, 1, 3 });
	public static int[][] hardEnemyOrder = rows(new int[] { 4, 4, 8, 4 });
	public static int[][] speedEnemyOrder = rows(new int[] { 2, 6, 2, 6 });
	public static int[][] bossOrders = rows(new int[] { 7 });
	public static int[][] planeOrders = rows(new int[] { 9, 10, 9, 11 });
	public static int[][] planeBossOrders = rows(new int[] { 12 });

	/**
	 * The HP budget of waves 0 to 99; later waves add levelPointAdd each.
	 */
	public static float[] levelDiffPoints = new float[100];
	public static float levelPointAdd = 40;

	/** HP percent per level and difficulty. */
	public static int[][] diffHpPercent = rows(new int[] { 100, 130, 160 });
	/** Set from the server's diff_base_value. */
	public static double baseDiffOrg = 1.0;
	public static double baseDiff = 1.0;
	/** Multiplies a flying enemy's score per difficulty. */
	public static float[] diffFlyHpPercent = { 1f, 1f, 1f };

	/** Ground units follow Paths on these levels and search their way on the others. */
	public static boolean[] firmPath = new boolean[LEVELS];
	/** Plane direction per level and entrance: 0 left to right, 1 right to left, 2 down, 3 up. */
	public static int[][] horizontal = rows(new int[] { 0, 1, 2, 3 });
	/** Chance in thousandths of a super enemy, per level and enemy id. */
	public static int[][] superEnemyPercent1000 = rows(new int[] { 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20 });
	/** Reward percents per level and difficulty. */
	public static int[][] moneyRate = rows(new int[] { 100, 120, 150 });
	public static int[][] crystalRate = rows(new int[] { 100, 120, 150 });

	static {
		for (int i = 0; i < levelDiffPoints.length; i++) {
			levelDiffPoints[i] = 100 + levelPointAdd * i;
		}
		// Odd levels have two entrances with fixed paths (see Level and Paths).
		for (int i = 0; i < LEVELS; i++) {
			firmPath[i] = i % 2 == 1;
		}
	}

	private static int[][] rows(int[] row) {
		int[][] rows = new int[LEVELS][];
		for (int i = 0; i < LEVELS; i++) {
			rows[i] = row;
		}
		return rows;
	}
}
