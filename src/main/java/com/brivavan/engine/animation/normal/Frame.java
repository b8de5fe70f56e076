package com.brivavan.engine.animation.normal;

import com.brivavan.engine.Global;
import com.brivavan.engine.util.Rectangle;
import com.brivavan.j2me.lcdui.Graphics;

/**
 * Modules placed around an origin, and collision areas relative to it. The origin is the point
 * the frame is drawn at.
 */
public class Frame {
	public Module[] modules;
	/** Top-left of each module relative to the origin. */
	public int[] dx, dy;
	public CollisionArea[] areas;

	public Frame(Module[] modules, int[] dx, int[] dy, CollisionArea[] areas) {
		this.modules = modules;
		this.dx = dx;
		this.dy = dy;
		this.areas = areas;
	}

	/** Draws the frame with its origin at the stage centre. */
	public void paintFrame(Graphics g) {
		paintFrame(g, Global.halfScrW, Global.halfScrH);
	}

	public void paintFrame(Graphics g, float x, float y) {
		paintFrame(g, x, y, 0, false, 1, 1);
	}

	/**
	 * Draws the frame at (x, y), scaled and, when rotate is set, rotated by rotation degrees
	 * (counter-clockwise on screen) around its origin.
	 */
	public void paintFrame(Graphics g, float x, float y, float rotation, boolean rotate, float scaleX, float scaleY) {
		for (int i = 0; i < modules.length; i++) {
			Module m = modules[i];
			g.draw(m.textureRegion, x + dx[i], y + dy[i], -dx[i], -dy[i], m.width, m.height, scaleX, scaleY, rotate ? rotation : 0);
		}
	}

	public void paint(Graphics g) {
		paintFrame(g);
	}

	/**
	 * Draws the frame at (x, y) with each module enlarged by extraW x extraH around its centre,
	 * as a nine-patch: its corners keep their size and the middle stretches.
	 */
	public void paintNinePatch(Graphics g, float x, float y, float extraW, float extraH) {
		for (int i = 0; i < modules.length; i++) {
			Module m = modules[i];
			g.drawNinePatch(m.getNinePatch(), x + dx[i] - extraW / 2, y + dy[i] - extraH / 2, m.width + extraW, m.height + extraH);
		}
	}

	/** Collision area i, relative to the origin. */
	public CollisionArea getCollisionArea(int i) {
		return areas[i];
	}

	/** Copies of the collision areas with the origin at the stage centre. */
	public CollisionArea[] getReformedCollisionAreas() {
		return getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
	}

	/** Copies of the collision areas with the origin at (cx, cy). */
	public CollisionArea[] getReformedCollisionAreas(float cx, float cy) {
		CollisionArea[] r = new CollisionArea[areas.length];
		for (int i = 0; i < areas.length; i++) {
			CollisionArea c = areas[i];
			r[i] = new CollisionArea(c.x + cx, c.y + cy, c.width, c.height);
		}
		return r;
	}

	/** The bounding rectangle of the modules, relative to the origin. */
	public Rectangle getRectangle() {
		if (modules.length == 0) {
			return new Rectangle(0, 0, 0, 0);
		}
		float left = Float.MAX_VALUE, top = Float.MAX_VALUE, right = -Float.MAX_VALUE, bottom = -Float.MAX_VALUE;
		for (int i = 0; i < modules.length; i++) {
			left = Math.min(left, dx[i]);
			top = Math.min(top, dy[i]);
			right = Math.max(right, dx[i] + modules[i].width);
			bottom = Math.max(bottom, dy[i] + modules[i].height);
		}
		return new Rectangle(left, top, right - left, bottom - top);
	}
}
