/*
 * Drives a laser tower each frame. move grows laserScale toward 1 and, once the tower can attack
 * and a target is in sight, acts by mode. In normal mode it burns the single current target every
 * frame. In the other mode it first crushes every visible crackable block in range once, then tops
 * up a shared aimedEnemies list and hurts each enemy on it every frame. drawAfterBody reads the
 * same laserScale, laserOffset, angle and aimedEnemies to paint the muzzle glow, a scrolling beam
 * above the tower, and beams onto whatever move is hitting.
 */
package com.brivavan.littlecommander2.tower;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Frame;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.LSDefenseCover;
import com.brivavan.littlecommander2.LSDefenseMap;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.bullet.Animation;
import com.brivavan.littlecommander2.enemy.BaseEnemy;
import com.brivavan.littlecommander2.enemy.CrackableBlock;

import java.util.ArrayList;

public class T16_LightTurret extends BaseTurret {

	public Frame laserOut;
	public Frame laserAtt;
	public Frame laserStick;
	private Playerr laser;
	private boolean upSound = true;
	private boolean downSound = true;
	private float laserY = -100;
	private float laserTime;
	private float laserX;
	private int laserOffset;
	/**
	 * Starts at 0.05 and grows by 0.02 per move, so it passes 1 after 48 frames ((1 - 0.05) / 0.02
	 * = 47.5). Until then, normal-mode damage and target beams are held back, and the glow and
	 * beam are drawn scaled by it.
	 */
	private float laserScale = 0.05f;
	/**
	 * 镭射狙击特殊攻击开关
	 */
	private boolean haveBlock = true;
	/**
	 * Last enemy hurt in normal mode; comparing it with target tells move when the target changed.
	 */
	private BaseEnemy en;
	/**
	 * Enemies hit by the non-normal mode, carried across frames; move prunes and refills it, and
	 * drawAfterBody draws a beam to each entry.
	 */
	private ArrayList<BaseEnemy> aimedEnemies = new ArrayList<BaseEnemy>();
	private int cannonBulletSpeed = 60;
	/**
	 * Width of the glow frame's first module, used both as the drawn size of the glow and, halved,
	 * as its rotation pivot.
	 */
	private int lightLen;
	/**
	 * Rises by one each move and is passed as the rotation of the spinning glow copy.
	 */
	private float angle;

	public T16_LightTurret(int towerId, LSDefenseMap m) {
		super(towerId, m, false);
		setRadarReflect(true);
		// Frame 0 of action 20 is the glow, frame 1 is the beam strip and frame 2 is the impact
		// spot, as used in drawAfterBody.
		laser = new Playerr(Sys.spriteRoot + "Effects", true, true);
		laserOut = laser.getAction(20).getFrame(0);
		lightLen = laserOut.modules[0].width;
		// initAttr runs before setLevel(0), so setLevel's recomputed delaySub is the one that
		// stays.
		initAttr(towerId);
		setLevel(0);
	}

	public void clear() {
		super.clear();
		if (laser != null) {
			laser.clear();
			laser = null;
			laserOut = null;
		}
	}

	/**
	 * Power bonus adds three parts: the per-tower add times the level percent, 2% of level-0
	 * attack per value of the first commander star, and the tower config's power percent. The
	 * speed step turns delay into shots per 30 ticks, scales that by 1 plus the speed percent, and
	 * stores the ticks saved. For example, delay 30 with percent 0.5 gives speed 1.5, 30 / 1.5 =
	 * 20, and delaySub = 10.
	 */
	public void initAttr(int towerId) {
		int level = LSDefenseCover.instance.client.user.towerConfigs[towerId].level;
		float powerAdd1 = LSDefenseCover.TOWER_POWER_ADD[towerId] * LSDefenseCover.TOWER_LEVEL_ADD_PERCENT[level];
		powerAdd = (int) powerAdd1;
		float powerAdd2 = getMaxAtt(0) * LSDefenseCover.instance.client.user.commanderUsedStars[0].getValue() * 0.02f;
		float powerAdd3 = getMaxAtt(0) * LSDefenseCover.instance.client.user.towerConfigs[towerId].getPowerAddPercent();
		powerAdd = (int) (powerAdd1 + powerAdd2 + powerAdd3);

		rangeAdd = (int) (LSDefenseCover.TOWER_RANGE_ADD[towerId] * level);
		float rangeAdd1 = rangeAdd;
		float rangeAdd2 = getMaxSight(0) * LSDefenseCover.instance.client.user.towerConfigs[towerId].getRangeAddPercent();
		rangeAdd = (int) (rangeAdd1 + rangeAdd2);

		float speed = 30.0f / getDelay(0) * (1 + LSDefenseCover.instance.client.user.towerConfigs[towerId].getSpeedAddPercent());
		delaySub = (int) (getDelay(0) - 30.0f / speed);
	}

	@Override
	public void setLevel(int l) {
		super.setLevel(l);
		float speed = 30.0f / getDelay(l) * (1 + LSDefenseCover.instance.client.user.towerConfigs[towerId].getSpeedAddPercent());
		delaySub = (int) (getDelay(l) - 30.0f / speed);
	}

	public void move(PMap m) {
		if (cleared) return;
		// A tower already dying only counts dieStep and, at dieLimit, frees its 2×2 block of pass
		// tiles; nothing else runs.
		if (die) {
			dieStep++;
			if (dieStep >= dieLimit) {
				LSDefenseMapManager.instance.selectedTurret = null;
				setVisible(false);
				m.roleList.remove(this);
				m.pass[yTile][xTile] = 0;
				m.pass[yTile + 1][xTile] = 0;
				m.pass[yTile][xTile + 1] = 0;
				m.pass[yTile + 1][xTile + 1] = 0;
			}
			return;
		}
		newBuildTower = false;
		anim.playAction();
		// When the one-shot attack action ends, attacking is cleared and the looping idle action
		// resumes: 0 in normal mode, 2 otherwise.
		if (anim.isEnd()) {
			attacking = false;
			anim.setAction(isNormalMode() ? 0 : 2, -1);
			anim.playAction();
		}
		angle++;
		// upSound starts true and nothing here sets it back, so this sound plays on the first move
		// only.
		if (upSound) {
			SoundPlayer.play(Sys.soundRoot + "sw_laser0");
			upSound = false;
		}
		if (laserScale < 1) {
			laserScale += 0.02f;
		}
		if (canAtt() && inSight()) {
			if (!isNormalMode()) {
				// 特殊攻击

				if (haveBlock) {
					// 摧毁障碍
					for (int i = LSDefenseMapManager.instance.map.crackSprList.size() - 1; i > -1; i--) {
						CrackableBlock bl = LSDefenseMapManager.instance.map.crackSprList.get(i);
						if (bl.isVisible() && bl.getDistance(this) < getMaxSight(level)) {
							bl.hurt(bl.maxHp, false, this);
							LSDefenseMapManager.addExplo(Animation.newObject(Sys.spriteRoot + "Effects", 22, true, bl.getCenterX(), bl.getCenterY(), true));
						}
					}
					haveBlock = false;
				}
				// Drops dead or out-of-range enemies; i-- keeps the index on the element that
				// shifted into the removed slot.
				for (int i = 0; i < aimedEnemies.size(); i++) {
					BaseEnemy aimedEnemy = aimedEnemies.get(i);
					if (aimedEnemy.hp <= 0 || aimedEnemy.getDistance(this) > getMaxSight(level)) {
						aimedEnemies.remove(aimedEnemy);
						i--;
					}
				}
				// Adds in-range living enemies not yet tracked and stops once the list holds five
				// or more.
				for (BaseEnemy enemy : LSDefenseMapManager.instance.enemies) {
					if (enemy.hp > 0 && enemy.getDistance(this) < getMaxSight(level)) {
						if (!aimedEnemies.contains(enemy)) {
							aimedEnemies.add(enemy);
						}
						if (aimedEnemies.size() >= 5) {
							break;
						}
					}
				}
				for (int i = 0; i < aimedEnemies.size(); i++) {
					BaseEnemy aimedEnemy = aimedEnemies.get(i);
					// 伤害
					aimedEnemy.hurt(getMaxAtt(level), false, this);
					if (aimedEnemy.hp <= 0) {
						// dieStep 0 picks an enemy that has just dropped to zero hp, so the
						// explosion is added once before the enemy leaves the list.
						if (aimedEnemy.dieStep == 0) {
							LSDefenseMapManager.addExplo(Animation.newObject(Sys.spriteRoot + "Effects", 22, true, aimedEnemy.getCenterX(), aimedEnemy.getCenterY(), true));
							aimedEnemies.remove(aimedEnemy);
							i--;
						}
					}
				}
			} else {
				// Normal-mode damage waits until the beam has fully grown.
				if (laserScale >= 1) {
					// downSound is rearmed by a new target or a kill, so it plays once per target.
					if (en != target)
						downSound = true;
					en = target;
					en.hurt(getMaxAtt(level), false, this);
					if (downSound) {
						SoundPlayer.play(Sys.soundRoot + "t16_laser0");
						downSound = false;
					}
					if (en.hp <= 0) {
						if (en.dieStep == 0) {
							LSDefenseMapManager.addExplo(Animation.newObject(Sys.spriteRoot + "Effects", 22, true, en.getCenterX(), en.getCenterY(), true));
							downSound = true;
						}
					}
				}
			}
		}
		// A second death check catches hp lost this frame. It clears one tile or a 2×2 block by
		// bean.area, using pixel position divided by tileWH.
		if (hp <= 0) {
			die();
		}
		if (die) {
			dieStep++;
			if (dieStep >= dieLimit) {
				setVisible(false);
				m.roleList.remove(this);
				if (bean.area == 1) {
					m.pass[(int) y / PMap.tileWH][(int) x / PMap.tileWH] = 0;
				} else if (bean.area == 2) {
					m.pass[(int) y / PMap.tileWH][(int) x / PMap.tileWH] = 0;
					m.pass[(int) y / PMap.tileWH + 1][(int) x / PMap.tileWH] = 0;
					m.pass[(int) y / PMap.tileWH][(int) x / PMap.tileWH + 1] = 0;
					m.pass[(int) y / PMap.tileWH + 1][(int) x / PMap.tileWH + 1] = 0;
				}
				if (this.equals(LSDefenseMapManager.instance.selectedTurret)) {
					LSDefenseMapManager.instance.selectedTurret = null;
				}
			}
		}
		// While angerTime counts down, the tower regains 1 hp per frame up to maxHp.
		if (angerTime > 0) {
			angerTime--;
			if (hp < maxHp) {
				hp += 1;
				hpAlpha = 1.0f;
			}
		}
	}

	public void drawAfterBody(Graphics g, float offx, float offy) {
		if (cleared) return;
		// The centre of collision area 0 in the current frame is the muzzle offset from x, y that
		// anchors the glow and beam.
		float extraX = anim.getCurrFrame().getCollisionArea(0).centerX();
		float extraY = anim.getCurrFrame().getCollisionArea(0).centerY();
		g.setFilter(true);
		g.setAlpha(0.5f);

		// This glow copy spins by angle around its centre (pivot lightLen / 2). The next copy is
		// drawn unrotated. Both are at half alpha and 60% of laserScale.
		g.draw(laserOut.modules[0].textureRegion, x + extraX - lightLen / 2, y + extraY - lightLen / 2, lightLen / 2, lightLen / 2, lightLen, lightLen, laserScale * 0.6f, laserScale * 0.6f, angle);

		g.draw(laserOut.modules[0].textureRegion, x + extraX - lightLen / 2, y + extraY - lightLen / 2, lightLen / 2, lightLen / 2, lightLen, lightLen, laserScale * 0.6f, laserScale * 0.6f, 0);
		g.setAlpha(1);
		// Scrolls the beam 15 pixels per draw and wraps at 512, giving the animated stream.
		laserOffset = (laserOffset + 15) % 512;
		// The clip keeps only the part above the muzzle, so the beam drawn from y - laserOffset
		// shows going upward from the tower.
		g.setClipF(0, 0, 3000, y + extraY);
		laser.getAction(20).getFrame(1).paintFrame(g, x + extraX - 3, y - laserOffset, 0, false, laserScale, 1);
		g.resetClip();
		g.setFilter(false);
		if (canAtt() && inSight()) {
			// No target beams until laserScale reaches 1, matching the hold-back in move.
			if (laserScale < 1) return;
			g.setFilter(true);
			if (isNormalMode()) {
				laser.getAction(20).getFrame(2).paintFrame(g, target.getCenterX(), target.getCenterY(), 0, false, 0.6f, 0.6f);
				g.setClipF(0, 0, 3000, target.getCenterY());
				// The beam is clipped above the target and shifted by laserOffset - 512, so it
				// scrolls down onto the impact spot.
				laser.getAction(20).getFrame(1).paintFrame(g, target.getCenterX(), target.getCenterY() + laserOffset - 512, 0, false, 1, 1);

				g.resetClip();
			} else {
				for (int i = 0; i < aimedEnemies.size(); i++) {
					BaseEnemy enemy = aimedEnemies.get(i);
					// Each tracked enemy is checked again for range, fit(0) and dieStep 0 before a
					// beam is drawn at its x, y.
					if (enemy.getDistance(this) < getMaxSight(level) && enemy.fit(0) && enemy.dieStep == 0) {
						laser.getAction(20).getFrame(2).paintFrame(g, enemy.x, enemy.y, 0, false, 0.6f, 0.6f);
						g.setClipF(0, 0, 3000, enemy.y);
						laser.getAction(20).getFrame(1).paintFrame(g, enemy.x, enemy.y + laserOffset - 512, 0, false, 1, 1);
						g.resetClip();
					}
				}
			}
			g.setFilter(false);
		}
	}

	@Override
	public int getMaxAtt(int l) {
		// Outside normal mode the damage is a quarter of the base, e.g. 100 becomes 25 per enemy
		// per frame.
		return isNormalMode() ? super.getMaxAtt(l) : super.getMaxAtt(l) / 4;
	}

	public void att() {
		canAtt = false;
		attacking = true;
		// Plays the attack action once: 1 in normal mode, 3 otherwise. move returns to the idle
		// loop when it ends.
		anim.setAction(isNormalMode() ? 1 : 3, 1);
	}
}
