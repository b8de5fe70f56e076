package com.brivavan.engine.util;

/**
 * A rectangle: top-left (x, y) with y down, width and height.
 */
public class Rectangle {
	public float x, y, width, height;

	public Rectangle(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
