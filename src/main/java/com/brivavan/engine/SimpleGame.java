package com.brivavan.engine;

import com.brivavan.engine.util.Callback;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;

/**
 * Runs the current sub-system, the loading screen state, the screen shock and the splash.
 */
public class SimpleGame {
	public SubSys currSubSys;

	/** While set, the game shows its loading screen; progress runs from 0 up to loadingStop. */
	public boolean showLoading;
	public int loadingProgress;
	public int loadingStop;

	/** Frames left of the screen shock, its type, and this frame's offsets. */
	public int shockRemain;
	public int shockType;
	public float shockX, shockY;

	/** Frames left of the white flash. */
	public int splashRemain;

	public SimpleGame() {
		currSubSys = new SubSys(this);
		onLoadFinish();
	}

	/** Called at the end of the constructor: the place to build the sub-systems. */
	public void onLoadFinish() {
	}

	/**
	 * Switches to newSys. clearLast clears the one left; init shows the loading screen, during
	 * which newSys loads step by step.
	 */
	public void setCurrSys(SubSys newSys, boolean clearLast, boolean init, Callback callback) {
		if (clearLast && currSubSys != newSys) {
			currSubSys.clear();
		}
		currSubSys = newSys;
		if (init) {
			showLoading = true;
			loadingProgress = 0;
			loadingStop = 100;
		}
		callback.callback(0);
	}

	public void logic() {
		currSubSys.logic();
	}

	public void render(Graphics g) {
		currSubSys.paint(g, 0f, 0f);
	}

	public void renderHUD(Graphics g) {
		currSubSys.paintHUD(g);
	}

	/** Picks this frame's shock offsets, up to 4 pixels either way. */
	public void drawShock(Graphics g) {
		shockX = Tool.getRandom(9) - 4;
		shockY = Tool.getRandom(9) - 4;
	}

	/** Ends this frame of the shock. */
	public void endShock(Graphics g) {
		shockRemain--;
		if (shockRemain <= 0) {
			shockRemain = 0;
			shockX = 0;
			shockY = 0;
		}
	}

	/** Flashes the stage white, fading over the last 10 frames. */
	public void drawSplash(Graphics g) {
		g.setColor(1f, 1f, 1f, Math.min(1f, splashRemain / 10f));
		g.fillRect(0, 0, Global.scrWidth, Global.scrHeight);
		g.setColor(1f, 1f, 1f, 1f);
		splashRemain--;
	}

	public void HUDPointerPressed(float x, float y, int pointer) {
		currSubSys.HUDPointerPressed(x, y, pointer);
	}

	public void HUDPointerDragged(float x, float y, int pointer) {
		currSubSys.HUDPointerDragged(x, y, pointer);
	}

	public void HUDPointerReleased(float x, float y, int pointer) {
		currSubSys.HUDPointerReleased(x, y, pointer);
	}
}
