package com.brivavan.engine.animation.normal;

import com.brivavan.engine.util.Rectangle;

/**
 * A rectangle of a frame: top-left (x, y) with y down, relative to the frame's origin, or in
 * stage coordinates once reformed.
 */
public class CollisionArea extends Rectangle {

	public CollisionArea(float x, float y, float width, float height) {
		super(x, y, width, height);
	}

	public float centerX() {
		return x + width / 2;
	}

	public float centerY() {
		return y + height / 2;
	}

	public float right() {
		return x + width;
	}

	public float bottom() {
		return y + height;
	}

	public boolean contains(float px, float py) {
		return px >= x && px < x + width && py >= y && py < y + height;
	}
}
