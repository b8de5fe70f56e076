/*
 * Turns one sprite action into a battle object: the constructor starts the action and marks the
 * object in use, logic advances it each tick and marks a one-shot action dead when it ends, and
 * clear releases the sprite.
 */
package com.brivavan.littlecommander2.bullet;

import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;

/**
 * An action of a sprite played at a place of the map, once (then dead) or looping.
 */
public class Animation extends BaseBullet {
	public Playerr ani;
	private boolean once;
	private boolean linear;

	protected Animation(String path, int actionNo, boolean once, float x, float y, boolean linear) {
		ani = new Playerr(path, true, true);
		// A play count of 1 plays the action once, while -1 makes it loop, so logic never ends a
		// looping animation.
		ani.setAction(actionNo, once ? 1 : -1);
		this.once = once;
		this.linear = linear;
		this.x = x;
		this.y = y;
		inUse = true;
	}

	public static Animation newObject(String path, int actionNo, boolean once, float x, float y) {
		return new Animation(path, actionNo, once, x, y, false);
	}

	/** linear: drawn with linear filtering. */
	public static Animation newObject(String path, int actionNo, boolean once, float x, float y, boolean linear) {
		return new Animation(path, actionNo, once, x, y, linear);
	}

	public void paint(Graphics g, float offx, float offy) {
		if (ani == null)
			return;
		g.setFilter(linear);
		ani.paint(g, x + offx, y + offy);
		// Filtering is switched off after each draw so the linear setting does not carry over to
		// later drawing.
		g.setFilter(false);
	}

	public void logic() {
		if (dead)
			return;
		ani.playAction();
		if (once && ani.isEnd())
			execute();
	}

	public void execute() {
		dead = true;
	}

	public void clear() {
		inUse = false;
		if (ani != null) {
			ani.clear();
			ani = null;
		}
	}
}
