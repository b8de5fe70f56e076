package com.brivavan.engine;

import com.brivavan.j2me.lcdui.Graphics;

/**
 * One screen of the game (cover, battle...). SimpleGame runs the current one.
 */
public class SubSys {
	public SimpleGame game;

	public SubSys(SimpleGame game) {
		this.game = game;
	}

	/** Draws the scene, shifted by (offx, offy). */
	public void paint(Graphics g, float offx, float offy) {
	}

	/** Draws what stays in place over the scene. */
	public void paintHUD(Graphics g) {
	}

	/** Called once per loading step, progress going from 0 to 100. */
	public void loadResource(int progress) {
	}

	public void logic() {
	}

	public void HUDPointerPressed(float x, float y, int pointer) {
	}

	public void HUDPointerDragged(float x, float y, int pointer) {
	}

	public void HUDPointerReleased(float x, float y, int pointer) {
	}

	/** Frees what the sub-system loaded. */
	public void clear() {
	}
}
