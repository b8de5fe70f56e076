package com.brivavan.littlecommander2.bullet;

import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.tower.BaseTurret;

/**
 * A shot, explosion or other short-lived thing of the battle. The battle runs logic() every tick
 * and drops it (calling clear()) once it is dead; inUse marks a pooled object as taken.
 */
public abstract class BaseBullet {
	public float x, y, tox, toy;
	public float power;
	public float angle;
	public float lineSpeed;
	public PMap map;
	/** The tower that fired it. */
	public BaseTurret from;
	public boolean dead;
	public boolean inUse;

	public void setFrom(BaseTurret from) {
		this.from = from;
	}

	public void setInUse(boolean inUse) {
		this.inUse = inUse;
	}

	public boolean isInUse() {
		return inUse;
	}

	/** The step of length speed from (x, y) towards (tox, toy), as {dx, dy}. */
	public float[] calcSpeed(float x, float y, float tox, float toy, float speed) {
		float dx = tox - x, dy = toy - y;
		float d = (float) Math.sqrt(dx * dx + dy * dy);
		if (d == 0)
			return new float[] { 0, 0 };
		return new float[] { dx / d * speed, dy / d * speed };
	}

	public abstract void paint(Graphics g, float offx, float offy);

	public abstract void logic();

	/** What it does when it arrives. */
	public abstract void execute();

	public abstract void clear();
}
