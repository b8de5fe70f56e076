package com.brivavan.littlecommander2;

import com.brivavan.engine.Global;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.littlecommander2.def.LevelData;
import com.brivavan.littlecommander2.def.Paths;
import com.brivavan.littlecommander2.enemy.BaseEnemy;
import com.brivavan.littlecommander2.enemy.CrackableBlock;

import java.util.Vector;

/**
 * The battle map of one level: the stage cut into tiles, a few blocked tiles and crackable blocks
 * as map data, and on fixed-path levels the roads (tiles of Paths) where nothing may be built.
 */
public class LSDefenseMap extends PMap {
	/** Blocked tiles {col, row}, by layout (level % 2, as Level and Paths lay the levels out). */
	private static final int[][][] ROCKS = {
			{ { 5, 2 }, { 5, 3 }, { 12, 8 }, { 12, 9 }, { 16, 3 } },
			{ { 6, 5 }, { 7, 5 }, { 13, 6 }, { 14, 6 } } };
	/** Crackable blocks {col, row, hp, money}, by layout. */
	private static final int[][][] BLOCKS = {
			{ { 8, 3, 300, 50 }, { 9, 8, 300, 50 }, { 15, 6, 300, 50 } },
			{ { 10, 4, 300, 50 }, { 4, 7, 300, 50 }, { 16, 7, 300, 50 } } };

	public Vector<CrackableBlock> crackSprList = new Vector<CrackableBlock>();
	public int mapRealWidth, mapRealHeight;
	public int[][] rocks;
	public boolean[][] road;

	public LSDefenseMap(int level) {
		int cols = Global.scrWidth / tileWH;
		int rows = Global.scrHeight / tileWH;
		mapRealWidth = cols * tileWH;
		mapRealHeight = rows * tileWH;
		pass = new int[rows][cols];
		road = new boolean[rows][cols];
		rocks = ROCKS[level % ROCKS.length];
		for (int[] r : rocks) {
			pass[r[1]][r[0]] = 1;
		}
		for (int[] b : BLOCKS[level % BLOCKS.length]) {
			crackSprList.add(new CrackableBlock(this, b[0], b[1], b[2], b[3]));
		}
		if (LevelData.firmPath[level]) {
			for (int i = 0; i < Paths.pathsSum[level]; i++) {
				markRoad(Paths.getExactPaths(level, i));
			}
		}
	}

	/** Marks the tiles a path of tile corners runs over, in steps of half a tile. */
	private void markRoad(float[][] points) {
		for (int j = 0; j + 1 < points.length; j++) {
			float dx = points[j + 1][0] - points[j][0];
			float dy = points[j + 1][1] - points[j][1];
			int steps = (int) (Math.max(Math.abs(dx), Math.abs(dy)) / (tileWH / 2)) + 1;
			for (int k = 0; k <= steps; k++) {
				int col = (int) ((points[j][0] + dx * k / steps) / tileWH);
				int row = (int) ((points[j][1] + dy * k / steps) / tileWH);
				if (row >= 0 && row < road.length && col >= 0 && col < road[0].length)
					road[row][col] = true;
			}
		}
	}

	/** Enemies are also the battle's enemy list. */
	@Override
	public void addRole(Role role) {
		super.addRole(role);
		if (role instanceof BaseEnemy)
			LSDefenseMapManager.instance.enemies.add((BaseEnemy) role);
	}
}
