package com.brivavan.littlecommander2.enemy;

import com.brivavan.engine.map.perspective.PMap;

/**
 * Tries a ground unit's way without a unit: from the tile of its location to a target over the
 * free tiles of entity's pass grid (EnemyHandler.testPath).
 */
public class TestPathEnemy {
	public PMap entity;
	private float x, y;

	public void setLocation(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public boolean walkTo(float px, float py) {
		int t = PMap.tileWH;
		return BaseEnemy.findPath(entity, (int) Math.floor(x / t), (int) Math.floor(y / t), (int) Math.floor(px / t), (int) Math.floor(py / t)) != null;
	}
}
