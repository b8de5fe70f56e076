/*
 * Pooled lobbed shell that follows a precomputed 17-point arc over 16 steps while its shadow moves
 * in a straight line to the landing point. set fills xLoc, yLoc and yShadowLoc as offsets from the
 * launch point, so logic only advances step and paint only indexes the tables. At the end execute
 * damages ground enemies and visible crackable blocks within r of (tox, toy), clears the selected
 * weapon and spawns an explosion. newObject and releasePool keep a pool that doubles when full.
 */
package com.brivavan.littlecommander2.bullet;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.enemy.BaseEnemy;
import com.brivavan.littlecommander2.enemy.CrackableBlock;

public class Tank extends BaseBullet {
	private static int currIndex;
	public static Tank[] nodes = new Tank[16];
	public static int frames = 16;
	private int step;
	public float r, r2;
	/**
	 * Sized frames + 1 so steps 0 through frames all have an entry.
	 */
	public float[] xLoc = new float[frames + 1];
	public float[] yLoc = new float[frames + 1];
	public float[] yShadowLoc = new float[frames + 1];
	private int[] damagePercent = new int[] { 60, 70, 75 };
	private float[] dotDamage = new float[] { .3f, .4f, .5f };
	private int dotTime = 900;
	public Playerr ani;
	public int aniNo;
	public int level;
	private boolean isNormalMode;

	public Tank(int aniNo, int level, boolean isNormalMode, float x, float y,
			float tox, float toy, float r, float power, int angle) {
		ani = new Playerr(Sys.spriteRoot + "Bullet00", true, true);
		set(aniNo, level, isNormalMode, x, y, tox, toy, r, power, angle);
	}

	public Tank set(int aniNo, int level, boolean isNormalMode, float x,
			float y, float tox, float toy, float r, float power, int angle) {
		inUse = true;
		dead = false;
		step = 0;
		ani.setAction(aniNo, -1);

		this.aniNo = aniNo;
		this.x = x;
		this.y = y;
		this.tox = tox;
		this.toy = toy;
		this.r = r;
		r2 = r * r;
		this.power = power;
		this.angle = angle;
		this.level = level;
		this.isNormalMode = isNormalMode;

		// Offsets from x; xLoc[16] equals tox - x, so the shell ends above the landing point.
		float vx = (tox - x) / frames;
		for (int i = 0; i < xLoc.length; i++) {
			xLoc[i] = i * vx;
		}
		float a = 12;
		float vt = 8;
		float vy = -vt * a;
		for (int i = 0; i < yLoc.length; i++) {
			// Parabola with start speed -96 and gravity 12. At i = 8 it peaks at -384, and at i =
			// 16 the vertical term returns to 0. The tan term tilts the arc by angle degrees.
			yLoc[i] = i * vy + i * i * a / 2 - (float) Math.tan(MathUtils.degreesToRadians * angle) * xLoc[i];
		}
		// The shadow moves linearly, so yShadowLoc[16] equals toy - y.
		vy = (toy - y) / frames;
		for (int i = 0; i < yShadowLoc.length; i++) {
			yShadowLoc[i] = i * vy;
		}
		return this;
	}

	public void paint(Graphics g, float offx, float offy) {
		g.setColor(0, 0, 0, .8f);
		// The shadow is drawn first in translucent black, then the shell at its arc height in full
		// color.
		this.ani.paint(g, x + xLoc[step] + offx, y + yShadowLoc[step] + offy);
        g.setColor(1, 1, 1, 1);
		this.ani.paint(g, x + xLoc[step] + offx, y + yLoc[step] + offy);
	}

	public void logic() {
		if (!dead) {
			// Step stops at frames, so paint never indexes past the tables; execute runs on the
			// call after step reaches 16.
			if (step < frames) {
				step++;
			} else {
				execute();
			}
			ani.playAction();
		}
	}

	public void execute() {
		checkBombDamage();
		LSDefenseMapManager.instance.selectedWeapon = null;
		Animation a = Animation.newObject(Sys.spriteRoot + "Explo_v3", 0,
				true, tox, toy);
		// Outside normal mode the explosion is drawn 1.5 times larger.
		a.ani.setScale((isNormalMode ? 1f : 1.5f));
		LSDefenseMapManager.addExplo(a);
	}

	public void clear() {
		inUse = false;
	}

	/**
	 * Uses the landing point, a strict squared bound and enemy x and y; planes are skipped, and
	 * every hit takes full power in both modes.
	 */
	private void checkBombDamage() {
		dead = true;
		for (BaseEnemy enemy : LSDefenseMapManager.instance.enemies) {
			if (((tox - enemy.x) * (tox - enemy.x) + (toy - enemy.y)
					* (toy - enemy.y)) < r2
					&& !enemy.isPlane()) {
				enemy.hurt(power, false, from);
			}
		}
		for (int i = (LSDefenseMapManager.instance.map.crackSprList.size() - 1); i > -1; i--) {
			CrackableBlock block = LSDefenseMapManager.instance.map.crackSprList
					.get(i);
			if (block.isVisible()
					&& ((tox - block.getCenterX()) * (tox - block.getCenterX()) + (toy - block
							.getCenterY()) * (toy - block.getCenterY())) < r2) {
				block.hurt(power, false, from);
			}
		}
	}

	/**
	 * Takes the first empty or free slot; when all are busy the array doubles and the recursive
	 * call fills the first new slot.
	 */
	public static Tank newObject(int aniNo, int level, boolean isNormalMode, float x, float y, float tox, float toy, float r, float power, int angle) {
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new Tank(aniNo, level, isNormalMode, x, y, tox, toy, r, power, angle);
				return nodes[i];
			} else if (!nodes[i].inUse) {
				return nodes[i].set(aniNo, level, isNormalMode, x, y, tox, toy, r, power, angle);
			}
		}
		int newSize = nodes.length * 2;
		Tank[] newNodes = new Tank[newSize];
		for (int i = 0; i < nodes.length; i++) {
			newNodes[i] = nodes[i];
		}
		nodes = newNodes;
		return newObject(aniNo, level, isNormalMode, x, y, tox, toy, r, power, angle);
	}

	private void release() {
		this.ani.clear();
		this.ani = null;
	}

	/**
	 * After this every pooled tank is rebuilt from scratch, reloading its animation.
	 */
	public static void releasePool() {
		currIndex = 0;
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] != null) {
				nodes[i].release();
				nodes[i] = null;
			}
		}
	}
}
