package com.brivavan.littlecommander2.def;

import com.brivavan.engine.map.perspective.PMap;

/**
 * The entrances of each level (pathsSum) and, for LevelData.firmPath levels, the fixed path of each
 * entrance: points in pixels, the top-left corners of the tiles from Level's entrance to its target.
 */
public class Paths {
	public static int[] pathsSum = new int[LevelData.LEVELS];

	/** Per layout, per entrance, the path's points in tiles. */
	private static final int[][][][] TILE_PATHS = {
			{ { { 0, 5 }, { 19, 5 } } },
			{ { { 0, 2 }, { 19, 2 } }, { { 0, 9 }, { 19, 9 } } } };

	static {
		for (int i = 0; i < pathsSum.length; i++) {
			pathsSum[i] = TILE_PATHS[i % 2].length;
		}
	}

	public static float[][] getExactPaths(int level, int i) {
		int[][] tiles = TILE_PATHS[level % 2][i];
		float[][] points = new float[tiles.length][2];
		for (int j = 0; j < tiles.length; j++) {
			points[j][0] = tiles[j][0] * PMap.tileWH;
			points[j][1] = tiles[j][1] * PMap.tileWH;
		}
		return points;
	}
}
