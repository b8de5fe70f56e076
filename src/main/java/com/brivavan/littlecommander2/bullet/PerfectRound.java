package com.brivavan.littlecommander2.bullet;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.LSDefenseGame;

/**
 * The HUD's note of a perfect wave (no escape since the last preview): a banner with the count
 * of perfect waves in a row, rising and fading at (x, y) for about two seconds.
 */
public class PerfectRound extends BaseBullet {
	private static final int LIMIT = 60;
	private int sum;
	private int step;
	private Playerr ani;

	public PerfectRound(int sum, float x, float y) {
		this.sum = sum;
		this.x = x;
		this.y = y;
		ani = new Playerr(Sys.spriteRoot + "PerfectRound", true, true);
	}

	public void paint(Graphics g, float offx, float offy) {
		if (ani == null)
			return;
		float alpha = step < LIMIT / 2 ? 1f : 2f - 2f * step / LIMIT;
		g.setAlpha(alpha);
		ani.paint(g, x + offx, y - step + offy);
		g.setAlpha(1f);
		LSDefenseGame.instance.font.setSize(28);
		LSDefenseGame.instance.font.drawBorderedString(g, "x" + sum, x + offx, y - step + 40 + offy, Graphics.HCENTER | Graphics.VCENTER, 0xff000000, 0xffffff00);
	}

	public void logic() {
		if (++step >= LIMIT)
			execute();
	}

	public void execute() {
		dead = true;
	}

	public void clear() {
		if (ani != null) {
			ani.clear();
			ani = null;
		}
	}
}
