/*
 * Runs a lobbing tower that throws Tank bullets with a fixed sprite. move starts the attack action
 * (1 in normal mode, 2 otherwise) when the tower can attack and a target is in sight. fire spawns
 * the bullet only at a set tick of frame 4 of that action, and the idle loop (0 or 4) resumes once
 * it ends. The non-normal mode makes shots three times slower, makes damage five times higher,
 * switches the bullet kind from 65 to 66 and adds an extra sound.
 */
package com.brivavan.littlecommander2.tower;

import com.badlogic.gdx.math.MathUtils;
import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.util.Tool;
import com.brivavan.littlecommander2.LSDefenseCover;
import com.brivavan.littlecommander2.LSDefenseMap;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.bullet.Tank;

public class T18_ThrowTurret extends BaseTurret {
	
	public T18_ThrowTurret(int towerId, LSDefenseMap m) {
		super(towerId, m, true);
		// The body sprite is not turned toward targets; aim comes only from the angle computed in
		// fire.
		setNeedRotate(false);
		setRadarReflect(false);
		initAttr(towerId);
		setLevel(0);
	}
	@Override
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

		// super.getDelay is used so delaySub comes from the unscaled delay, not the tripled one of
		// the non-normal mode.
		float speed = (30.0f / super.getDelay(0)) * (1 + LSDefenseCover.instance.client.user.towerConfigs[towerId].getSpeedAddPercent());
		delaySub = (int) (super.getDelay(0) - 30.0f / speed);
	}

	@Override
	public void setLevel(int l) {
		super.setLevel(l);
		// level is set directly after super.setLevel, so fire and getMaxAtt read the new level.
		level = l;
		float speed = (30.0f / super.getDelay(l)) * (1 + LSDefenseCover.instance.client.user.towerConfigs[towerId].getSpeedAddPercent());
		delaySub = (int) (super.getDelay(l) - 30.0f / speed);
	}

	public void move(PMap m) {
		if (cleared) return;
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
		if (canAtt() && inSight()) {
			// The launch sound plays when the attack starts; the bullet itself leaves later, at
			// frame 4.
			SoundPlayer.play(Sys.soundRoot + "t18_fire");
			att();
		}
		// Frame 4 of either attack action lasts several ticks. Matching currLast to
		// Global.FRAME_PER_MM picks one tick of it for the launch.
		if ((anim.currActionId == 2 || anim.currActionId == 1) && anim.currentFrameID == 4 && anim.currLast == Global.FRAME_PER_MM) {
			fire();
		}
		// attacking is cleared and the idle loop restarts only after the attack action finishes,
		// so the launch check above sees the full action.
		if (anim.isEnd()) {
			attacking = false;
			anim.setAction(isNormalMode() ? 0 : 4, -1);
			anim.playAction();
		}

		// Death can start this frame. The block below then counts it down and clears one tile or a
		// 2×2 block by bean.area.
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
		// While angerTime counts down, the tower heals 1 hp per frame up to maxHp.
		if (angerTime > 0) {
			angerTime--;
			if (hp < maxHp) {
				hp += 1;
				hpAlpha = 1.0f;
			}
		}
	}
	@Override
	public void att() {
		canAtt = false;
		attacking = true;
		anim.setAction(isNormalMode() ? 1 : 2, 1);
	}
	@Override
	public int getDelay(int l) {
		// Outside normal mode the delay triples, e.g. 20 ticks becomes 60.
		return isNormalMode() ? super.getDelay(l) : super.getDelay(l) * 3;
	}
	private void fire() {
		// The launch point is the centre of collision area 0 in frame 3 of the body animation.
		float mx = x + anim.getFrame(3).getCollisionArea(0).centerX();
		float my = y + anim.getFrame(3).getCollisionArea(0).centerY();
		float f = Tool.getRandom(30) - 15;
		float f1 = Tool.getRandom(30) - 15;
		float targetx = target.getCenterX();
		float targety = target.getCenterY();
		// The y difference is reversed because screen y grows downward, so a target straight
		// above gives 90.
		int angle = (int) (Math.atan2(my - targety, targetx - mx) * MathUtils.radiansToDegrees);
		int hurt = getMaxAtt(level);
		// Bullet kind 65 or 66 follows the mode. The splash radius comes from bean.hurtRange for
		// the current level.
		Tank bullet = Tank.newObject(isNormalMode() ? 65 : 66, level, isNormalMode(), mx, my, targetx, targety, bean.hurtRange[level], hurt, angle);
		bullet.setFrom(this);
		LSDefenseMapManager.addBullet(bullet);
		if (!isNormalMode()) {
			SoundPlayer.play(Sys.soundRoot + "t18_cow");
		}
	}
	
	public int getMaxAtt(int l) {
		// Outside mode 0 damage is five times the base, e.g. 40 becomes 200.
		return attMode == 0 ? super.getMaxAtt(l) : super.getMaxAtt(l) * 5;
	}
	public void changeAttMode() {
		super.changeAttMode();
		// Switches the idle loop at once, so the body shows the new mode without waiting for an
		// attack.
		anim.setAction(isNormalMode() ? 0 : 4, -1);
	}
}
