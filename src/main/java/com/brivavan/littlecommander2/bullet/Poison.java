/*
 * Makes a poison cloud that deals damage every tick: logic calls execute, which hurts each living
 * enemy within range, until step reaches time and the cloud dies. paint scales the current frame
 * to the cloud's diameter and fades it out near the end.
 */
package com.brivavan.littlecommander2.bullet;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.enemy.BaseEnemy;

/**
 * A poison cloud at (x, y): for time ticks it hurts every enemy within range by power a tick.
 */
public class Poison extends BaseBullet {
	private int time;
	private int step;
	private int range;
	private Playerr ani;

	private Poison(PMap map, int time, int range, float x, float y, float power) {
		this.map = map;
		this.time = time;
		this.range = range;
		this.x = x;
		this.y = y;
		this.power = power;
		inUse = true;
		ani = new Playerr(Sys.spriteRoot + "Poison", true, true);
	}

	public static Poison newObject(PMap map, int time, int range, float x, float y, float power) {
		return new Poison(map, time, range, x, y, power);
	}

	public void paint(Graphics g, float offx, float offy) {
		if (ani == null)
			return;
		g.setFilter(true);
		// Alpha stays at 0.6, then falls linearly over the last 20 ticks; for example, with time
		// 100 and step 90 it is 0.6*10/20 = 0.3.
		g.setAlpha(step < time - 20 ? 0.6f : 0.6f * (time - step) / 20f);
		float scale = range * 2f / ani.getCurrFrame().getRectangle().width;
		ani.getCurrFrame().paintFrame(g, x + offx, y + offy, 0, false, scale, scale);
		g.setAlpha(1f);
		g.setFilter(false);
	}

	public void logic() {
		if (dead)
			return;
		// Damage is dealt before step is counted, so a cloud with time n hurts enemies on n ticks,
		// starting with the tick it appears.
		execute();
		if (++step >= time)
			dead = true;
	}

	/** One tick of damage. */
	public void execute() {
		for (BaseEnemy enemy : LSDefenseMapManager.instance.enemies) {
			// Squared distances avoid a square root; an enemy exactly at range is not hurt (dx 30,
			// dy 40 and range 50 give 2500, which is not below 2500).
			if (enemy.hp > 0 && (enemy.x - x) * (enemy.x - x) + (enemy.y - y) * (enemy.y - y) < range * range)
				enemy.hurt(power, false, from);
		}
	}

	public void clear() {
		inUse = false;
		if (ani != null) {
			ani.clear();
			ani = null;
		}
	}
}
