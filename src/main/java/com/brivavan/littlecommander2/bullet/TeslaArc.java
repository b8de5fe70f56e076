/*
 * Pooled electric arc drawn from a source point to a target's center. It can wait a number of
 * frames set by setDelay, then plays its animation, and it frees its pool slot when that animation
 * ends. set measures distance and angle once, so the arc does not follow a target that moves
 * afterwards. newObject reuses free slots and doubles the pool when all are busy.
 */
package com.brivavan.littlecommander2.bullet;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.enemy.BaseEnemy;

public class TeslaArc extends BaseBullet {
	/**
	 * Starts at 32 slots and doubles in newObject.
	 */
	private static TeslaArc[] nodes = new TeslaArc[32];
	private static int currIndex;
	public float tox, toy;
	private float distance;
	private int reflectRange = 120;
	private int reflectTime;
	private float scale = 1;
	private float laserSize;
	private float laserHeight;
	private int delay;
	private BaseEnemy target;
	private float orgx, orgy;
	private float angle;

	private Playerr ani = new Playerr(Sys.spriteRoot + "Bullet", true, true);

	public TeslaArc(PMap map, float x, float y, float tox, float toy,
			int actionNo, int reflectTime, float power, BaseEnemy target) {
		set(map, x, y, tox, toy, actionNo, reflectTime, power, target);
	}

	private TeslaArc set(PMap map, float x, float y, float tox, float toy,
			int actionNo, int reflectTime, float power, BaseEnemy target) {
		dead = false;
		setInUse(true);
		ani.setAction(actionNo, 1);

		// The tox and toy arguments are replaced by the target's center.
		float centerX = target.getCenterX();
		float centerY = target.getCenterY();

		this.map = map;
		this.orgx = x;
		this.x = x;
		this.orgy = y;
		this.y = y;
		this.tox = centerX;
		this.toy = centerY;
		this.reflectTime = reflectTime;
		this.power = power;
		this.target = target;
		distance = (float) Math.sqrt(((centerX - x) * (centerX - x)) + ((y - centerY) * (y - centerY)));
		// Converts to degrees. A target directly to the right gives 180, so paint rotates by 0.
		angle = MathUtils.atan2((y - centerY), x - centerX) * MathUtils.radiansToDegrees;
		return this;
	}

	/**
	 * Returns this, so a delay can be chained onto newObject's result.
	 */
	public TeslaArc setDelay(int delay) {
		this.delay = delay;
		return this;
	}

	public void paint(Graphics g, float offx, float offy) {
		// Hidden until the delay has counted down.
		if (delay <= 0) {
			g.setFilter(true); // 锁定多边形
			for (int i = 0; i < ani.getCurrFrame().modules.length; i++) {
				com.brivavan.engine.animation.normal.Module m = ani.getCurrFrame().modules[i];
				float length = m.textureRegion.getRegionWidth();
				// Each module is centered on the midpoint and stretched horizontally by distance
				// over its width; distance 200 and width 50 give scale 4, so it spans end to end.
				float cx = (x + tox) / 2 + offx;
				float cy = (y + toy) / 2 + offy;
				float scale = distance / length;
				g.draw(
						m.textureRegion, cx - m.halfW, cy - m.halfH, m.halfW, m.halfH,
						m.width, m.height, scale, 1, 180 - angle);
			}
			g.setFilter(false);// 关闭锁定多边形
		}
	}

	public void logic() {
		if (!dead) {
			// While delaying, the animation does not advance, one frame per logic call.
			if (delay > 0) {
				delay--;
				return;
			}
			ani.playAction();

			// The arc frees its own slot here, so newObject can reuse it without clear being
			// called.
			if (ani.isEnd()) {
				dead = true;
				setInUse(false);
			}
		}

	}

	/**
	 * Power arrives as an int and is stored as a float through set.
	 */
	public static TeslaArc newObject(PMap map, float x, float y, float tox,
			float toy, int actionNo, int reflectTime, int power, BaseEnemy target) {
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new TeslaArc(map, x, y, tox, toy, actionNo, reflectTime, power, target);
				return nodes[i];
			} else if (!nodes[i].isInUse()) {
				return nodes[i].set(map, x, y, tox, toy, actionNo, reflectTime, power, target);
			}
		}
		int newSize = nodes.length * 2;
		TeslaArc[] newNodes = new TeslaArc[newSize];
		for (int i = 0; i < nodes.length; i++) {
			newNodes[i] = nodes[i];
		}
		nodes = newNodes;
		return newObject(map, x, y, tox, toy, actionNo, reflectTime, power, target);
	}

	public void execute() {
	}

	public void clear() {
		inUse = false;
	}

	private void release() {
		this.ani.clear();
		this.ani = null;
	}

	/**
	 * Releases each arc's animation and empties its slot, so later arcs are built fresh.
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
