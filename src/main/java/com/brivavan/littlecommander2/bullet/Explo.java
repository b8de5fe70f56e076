package com.brivavan.littlecommander2.bullet;

/**
 * An explosion: an action of a sprite played once at a place of the map.
 */
public class Explo extends Animation {

	private Explo(String path, int actionNo, float x, float y, boolean linear) {
		super(path, actionNo, true, x, y, linear);
	}

	/** linear: drawn with linear filtering. */
	public static Explo newObject(String path, int actionNo, float x, float y, boolean linear) {
		return new Explo(path, actionNo, x, y, linear);
	}
}
