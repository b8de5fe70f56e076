/*
 * Beam from a fixed point (tox, toy) to a moving target that thins over 20 logic steps, then dies.
 * logic re-aims it and sets its thickness every step, and paint draws the laser region stretched
 * along that line.
 */
package com.brivavan.littlecommander2.bullet;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.enemy.BaseEnemy;

public class LightBeam extends BaseBullet {
	public float tox, toy;

	private TextureRegion laser;
	private float angle;
	private float distance;
	private float laserPower = 32f;
	private float originalLaserPower;

	private int step = 0;
	private int stepLimit = 20;
	private BaseEnemy target;

	public LightBeam(float x, float y, TextureRegion img, BaseEnemy target) {
		this.tox = x;
		this.toy = y;
		originalLaserPower = laserPower;
		this.laser = img;
		this.target = target;
	}

	public void paint(Graphics g, float offx, float offy) {
		g.setFilter(true);

		// The origin (0, laserPower) pivots the region at the middle of its start edge; width is
		// distance and height is twice laserPower.
		g.draw(this.laser, tox + offx, toy - laserPower + offy, 0,
				laserPower, distance, laserPower * 2f, 1f, 1f, angle);
		g.setFilter(false);
	}

	public void logic() {
		if (!dead) {
			// The beam reaches from (tox, toy) to the target's center, turned towards it.
			float dx = target.getCenterX() - tox, dy = toy - target.getCenterY();
			distance = (float) Math.sqrt(dx * dx + dy * dy);
			angle = MathUtils.atan2(dy, dx) * MathUtils.radiansToDegrees;
			// Thickness falls linearly from 32 to 0; at step 10 it is 32 * 10 / 20 = 16, drawn 32
			// high.
			laserPower = originalLaserPower * (stepLimit - step) / stepLimit;
			// Step runs 0 to 20, and the call after that sets dead.
			if (step < stepLimit)
				step++;
			else
				dead = true;
		}
	}

	public void execute() {

	}

	public void clear() {
		inUse = false;
	}

}
