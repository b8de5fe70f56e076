package com.brivavan.engine;

/**
 * The virtual stage the game draws on, and the length of one logic tick.
 */
public class Global {
	public static int scrWidth = 800, scrHeight = 480, halfScrW = 400, halfScrH = 240;

	/** One logic tick in milliseconds. */
	public static final int FRAME_PER_MM = 30;
}
