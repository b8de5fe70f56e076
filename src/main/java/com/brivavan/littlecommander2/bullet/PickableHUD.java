/*
 * Pickup icon that flies from its source point to (tox, toy) at 48 units per frame and, on
 * arrival, credits goldSum through the map manager. logic advances it with calcSpeed until the
 * remaining distance is below one step, then snaps it and calls execute.
 */
package com.brivavan.littlecommander2.bullet;

import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.LSDefenseMapManager;

public class PickableHUD extends BaseBullet {
	public float x;
	public float y;
	public int aniNo;
	public Playerr ani;
	public int goldSum;

	public PickableHUD(String path, int actionNo, float srcx, float srcy, float tox, float toy, int money) {
		ani = new Playerr(path);
		set(actionNo, srcx, srcy, tox, toy, money);
	}

	public PickableHUD set(int actionNo, float srcx, float srcy, float tox, float toy, int money) {
		aniNo = actionNo;
		x = srcx;
		y = srcy;
		this.tox = tox;
		this.toy = toy;
		this.goldSum = money;
		lineSpeed = 48f;
		ani.setAction(actionNo, -1);
		return this;
	}

	public void paint(Graphics g, float offx, float offy) {
		ani.paint(g, x + offx, y + offy);
	}

	public void logic() {
		ani.playAction();

		// The squared distance is truncated to int before Tool.sqrt; once less than one step
		// remains, the icon lands exactly instead of overshooting.
		if (Tool.sqrt((int) ((x - tox) * (x - tox) + (y - toy) * (y - toy))) < lineSpeed) {
			x = tox;
			y = toy;
			execute();
		} else {
			float[] speeds = calcSpeed(x, y, tox, toy, lineSpeed);
			x += speeds[0];
			y += speeds[1];
		}
	}

	public void execute() {
		// addMoney and addMoneyLimit are set before addMoney(goldSum) runs.
		LSDefenseMapManager.instance.addMoney = goldSum;
		LSDefenseMapManager.instance.addMoneyLimit = 30;
		LSDefenseMapManager.instance.addMoney(goldSum);
		dead = true;
	}

	/**
	 * Does nothing, so the pickup's fields and animation stay as they are.
	 */
	public void clear() {
	}

}
