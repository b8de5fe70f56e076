/*
 * Pooled cannon shell that climbs off screen, falls onto a predicted enemy position and deals area
 * damage when it lands. newObject hands out a free pooled instance, refilled through set, or
 * builds a new one, doubling the array when every slot is busy. logic moves the shell up until y
 * passes -300, then picks x and targetY and falls 24 units per frame until execute runs. execute
 * damages enemies and visible crackable blocks within r, spawns an explosion and, outside normal
 * mode, leaves a Poison cloud. During the fall, paint adds a pulsing aim marker and a growing
 * shadow at targetY.
 */
package com.brivavan.littlecommander2.bullet;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.editor.particleeditor.data.ParticleSystemDef;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Frame;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.enemy.BaseEnemy;
import com.brivavan.littlecommander2.enemy.CrackableBlock;
import com.brivavan.particle.CatParticleSystem;

import java.io.IOException;

public class BigCannonBullet extends BaseBullet {
	private static int currIndex;
	/**
	 * Grows by doubling in newObject; releasePool frees every slot's animations and empties it.
	 */
	public static BigCannonBullet[] nodes = new BigCannonBullet[16];
	/**
	 * Shared by all shells; the first constructed instance reads it from PSmoke.par, and later
	 * ones reuse it.
	 */
	public static ParticleSystemDef def;
	public static final int UP = 0;
	public static final int DOWN = 1;
	public float vy = 1;
	public int r, r2;
	public float targetY;
	public float timePassed;
	private BaseEnemy enemy;
	private boolean inUse;
	public int state = UP;
	public float time = 1f;
	public int level;
	private boolean isNormalMode;
	public Playerr ani;
	private Playerr misc;
	// 小 中 大三种子弹的瞄准范围
	private float[] sizeX = { 60, 90, 120 };
	/**
	 * Height of the aim marker, paired with sizeX and indexed by level, so level must be 0, 1 or 2
	 * while falling.
	 */
	private float[] sizeY = { 30, 45, 60 };
	/**
	 * 27 factors rising from .8 to 1.15 and back, cycled by timePassed so the aim marker pulses;
	 * timePassed 30 gives index 3, so .875.
	 */
	private float[] scale = new float[] { .8f, .825f, .85f, .875f, .9f, .925f,
			.95f, .975f, 1f, 1.025f, 1.05f, 1.075f, 1.1f, 1.125f, 1.15f, 1.125f,
			1.1f, 1.075f, 1.05f, 1.025f, 1f, .975f, .95f, .925f, .9f, .875f,
			.85f };

	public Frame laserAim;

	public CatParticleSystem particle;

	public BigCannonBullet(PMap map, boolean isNormalMode, int level, int aniNo,
			int r, float x, float y, float speed, float power, BaseEnemy enemy) {
		this.map = map;
		ani = new Playerr(Sys.spriteRoot + "Bullet00", true, true);
		misc = new Playerr(Sys.spriteRoot + "Effects", true, true);
		laserAim = misc.getAction(19).getFrame(0);

		// If reading fails, the exception is printed and construction continues with the def as
		// created.
		if (def == null) {
			def = new ParticleSystemDef();
			try {
				def.read(Tool.getDataInputStream(Sys.particleRoot + "PSmoke.par"));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		particle = def.createParticleSystem(false);
		particle.setDefaultSecondsElapsed(0.05f);
		set(level, isNormalMode, aniNo, r, x, y, speed, power, enemy);
	}

	public BigCannonBullet set(int level, boolean isNormalMode, int aniNo,
			int r, float x, float y, float speed, float power, BaseEnemy enemy) {
		setInUse(true);
		dead = false;
		this.state = UP;
		this.level = level;
		this.isNormalMode = isNormalMode;
		this.r = r;
		// Squared radius cached so execute can compare squared distances without a square root.
		r2 = r * r;
		this.x = x;
		this.y = y;
		this.power = power;
		this.lineSpeed = speed;
		this.enemy = enemy;
		ani.setAction(aniNo, -1);
		// execute ended the trail of a shell used before
		particle.setLifeCycle(def.lifeCycle);
		return this;
	}

	public void paint(Graphics g, float offx, float offy) {
		ani.paint(g, x + offx, y + offy);
		if(state == DOWN){
		g.setFilter(true); // 锁定多边形
		   //设定包围盒颜色
		if(level == 0)g.setColor(0f, 1f, 1f, 1f);
		else if (level == 1) g.setColor(0f, 1f, 0f, 1f);
			else if (level == 2) g.setColor(1f, 1f, 0f, 1f);
		//画子弹中点至目标点的包围盒
		
		float scale = this.scale[((int) this.timePassed % this.scale.length)];
		g.drawImage(laserAim.modules[0].textureRegion, x + offx, targetY + offy, sizeX[level] * scale, sizeY[level] * scale, 3);

	
		
	    g.setColor(1f, 1f, 1f, 1f);
		g.setFilter(false);// 关闭锁定多边形
		
		
		//影子
			g.setFilter(true); // 锁定多边形
			g.setColor(0f, 0f, 0f, .8f);
			// Scale timePassed / time grows from 0 towards 1 as the shell nears targetY; for y
			// -310 and targetY 170, time is 20 frames.
			ani.getAction(35).getFrame(0).paintFrame(g, x + offx, targetY + offy, 0, false, timePassed / time, timePassed / time);
			g.setColor(1f, 1f, 1f, 1f);
			g.setFilter(false);// 关闭锁定多边形
			}	
		
	}

	public void logic() {
		if (!dead) {
			switch (state) {
			case UP:
				ani.setRotate(0);
				ani.playAction();
				float speedUp = 16f;
				float speedDown = 24f;
				y -= speedUp;
				if (y < -300) {
					vy = speedDown;
					timePassed = 0;
					// A dead enemy cannot be tracked, so the shell aims at its last center and
					// switches to the next action id.
					if (enemy.hp <= 0) {
						x = enemy.getCenterX();
						targetY = enemy.getCenterY();
						time = (targetY - y) / speedDown;
						state = DOWN;
						ani.setAction(ani.currActionId + 1, -1);
					} else {
						enemy.getCenterY();
						// Two passes: the fall time is estimated from the position 80 steps ahead,
						// then the position that many steps ahead is used; y -304 and loc[1] 176
						// give 20 steps.
						float loc[] = enemy.getLocationNextStep(80);
						time = (loc[1] - y) / speedDown;
						loc = enemy.getLocationNextStep((int) time);
						x = loc[0];
						targetY = loc[1];
						state = DOWN;
					}
				}
				break;
			case DOWN:
				if (!isNormalMode) {
					ani.setRotate(180);
				}
				ani.playAction();
				timePassed++;
				y += vy;
				// execute sets dead, so it runs only once per shell.
				if (y >= targetY) {
					execute();
				}
				break;
			}
			particle.setPosition(x, y);
		}
	}

	public void execute() {
		// Lifecycle 0 stops the smoke trail; set restores it on reuse.
		dead = true;
		particle.setLifeCycle(0);
		for (BaseEnemy enemy : LSDefenseMapManager.instance.enemies) {
			// Enemies are tested by x and y rather than center, with a strict bound; outside
			// normal mode they take 40% of power.
			if (enemy.hp > 0
					&& ((enemy.x - x) * (enemy.x - x) + (enemy.y - y)
							* (enemy.y - y)) < r2) {
				if (isNormalMode)
					enemy.hurt(power, false, from);
				else
					enemy.hurt(power * .4f, false, from);
			}
		}
		// Blocks are tested against their centers and only while visible.
		for (int i = (LSDefenseMapManager.instance.map.crackSprList.size() - 1); i > -1; i--) {
			CrackableBlock block = LSDefenseMapManager.instance.map.crackSprList
					.get(i);
			if (block.isVisible()
					&& ((x - block.getCenterX()) * (x - block.getCenterX()) + (y - block
							.getCenterY()) * (y - block.getCenterY()) < r2)) {
				if (isNormalMode)
					block.hurt(power, false, from);
				else
					block.hurt(power * .4f, false, from);
			}
		}

		Animation e = Animation.newObject(Sys.spriteRoot + "Explo_kc", 0,
				true, x, y);
		// Explosion scale is 2, 2.5 or 3 by level; other levels keep the default.
		if (level == 0)
			e.ani.setScale(2);
		else if (level == 1)
			e.ani.setScale(2.5f);
		else if (level == 2)
			e.ani.setScale(3);
		LSDefenseMapManager.addExplo(e);
		SoundPlayer.play(Sys.soundRoot + "explo_cannon1");
		if (!isNormalMode) {
			int range = 40;
			if (level == 0) {
				range = 40;
			} else if (level == 1) {
				range = 80;
			} else if (level == 2) {
				range = 120;
			}
			// For power 100 the last argument is 100 * 1.6 / 150, about 1.07.
			Poison p = Poison.newObject(map, 150, range, x, y, power * 1.6f
					/ 150f);
			LSDefenseMapManager.addExplo(p);
		}
	}

	/**
	 * Only frees the slot; the animations stay loaded for reuse.
	 */
	public void clear() {
		inUse = false;
	}

	public static BigCannonBullet newObject(PMap map, boolean normal,
			int level, int aniNo, int r, float x, float y, float speed,
			float power, BaseEnemy enemy) {
		// The first slot that is either empty or free wins; a full pool of 16 becomes 32, and the
		// recursive call then fills slot 16.
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == null) {
				nodes[i] = new BigCannonBullet(map, normal, level, aniNo, r, x,
						y, speed, power, enemy);
				return nodes[i];
			} else if (!nodes[i].isInUse()) {
				return nodes[i].set(level, normal, aniNo, r, x, y, speed,
						power, enemy);
			}
		}
		int newSize = nodes.length * 2;
		BigCannonBullet[] newNodes = new BigCannonBullet[newSize];
		for (int i = 0; i < nodes.length; i++) {
			newNodes[i] = nodes[i];
		}
		nodes = newNodes;
		return newObject(map, normal, level, aniNo, r, x, y, speed, power,
				enemy);
	}

	public void setInUse(boolean inUse) {
		this.inUse = inUse;
	}

	public boolean isInUse() {
		return inUse;
	}

	private void release() {
		ani.clear();
		ani = null;
		misc.clear();
		misc = null;
		laserAim = null;
	}

	public static void releasePool() {
		currIndex = 0;
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] != null) {
				nodes[i].release();
				nodes[i] = null;
			}
		}
	}
}
