package com.brivavan.littlecommander2.tower;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.LSDefenseCover;
import com.brivavan.littlecommander2.LSDefenseMap;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.bullet.Animation;
import com.brivavan.littlecommander2.def.TowerDef;
import com.brivavan.littlecommander2.enemy.BaseEnemy;

/**
 * A tower on bean.area x bean.area tiles from (xTile, yTile); (x, y) is the tiles' top-left
 * corner, where its sprite is drawn. As it is, a plain turret: it turns to the nearest enemy in
 * sight and hits it every getDelay ticks. Sprite actions: 0 idle, 1 attack, 2 attack and 4 idle
 * in the special mode (attMode 1).
 */
public class BaseTurret extends PMap.Role {
	public int towerId;
	public TowerDef bean;
	public LSDefenseMap map;
	public Playerr anim;
	/** The battle level, 0 to bean.price.length - 1. */
	public int level;
	/** 0 normal, 1 special mode. */
	public int attMode;
	public int xTile, yTile;
	public float hp, maxHp = 100;
	public boolean die;
	public int dieStep, dieLimit = 10;
	/** Added to the table's power and sight, and taken from its delay (initAttr). */
	public int powerAdd, rangeAdd, delaySub;
	/** Ticks left of healing, 1 hp a tick. */
	public int angerTime;
	public float hpAlpha;
	public boolean newBuildTower = true;
	public boolean cleared;
	public boolean attacking;
	/** Cleared by att(); canAtt() sets it again after the delay. */
	public boolean canAtt = true;
	public BaseEnemy target;
	/**
	 * Degrees between two facing actions, for sprites that face by action; these sprites turn by
	 * rotation, so none.
	 */
	public int angleStep;

	private boolean groundOnly;
	private boolean needRotate = true;
	/** Set by T16; nothing in this game reads it. */
	private boolean radarReflect;
	private int attStep;
	/** Where the barrel points, in degrees (0 right, 90 up), when the tower turns. */
	private float angle = 90;

	/** groundOnly: planes are no targets. */
	public BaseTurret(int towerId, LSDefenseMap map, boolean groundOnly) {
		this.towerId = towerId;
		this.map = map;
		this.groundOnly = groundOnly;
		bean = TowerDef.datas[towerId];
		hp = maxHp;
		anim = new Playerr(Sys.spriteRoot + "Tower" + towerId, true, true);
	}

	/** The tower of this id, with its attributes set, as the battle HUD builds it. */
	public static BaseTurret createTurret(int towerId, LSDefenseMap map) {
		switch (towerId) {
		case 16:
			return new T16_LightTurret(towerId, map);
		case 17:
			return new T17_TeslaTurret(towerId, map);
		case 18:
			return new T18_ThrowTurret(towerId, map);
		default:
			BaseTurret t = new BaseTurret(towerId, map, false);
			t.initAttr(towerId);
			t.setLevel(0);
			return t;
		}
	}

	/** Places the tower on its tiles. */
	public void setTile(int xTile, int yTile) {
		this.xTile = xTile;
		this.yTile = yTile;
		setLocation(xTile * PMap.tileWH, yTile * PMap.tileWH);
	}

	/**
	 * The bonuses of the player's workshop level and modules of this tower and of the commander's
	 * stars, as T16 to T18 compute them.
	 */
	public void initAttr(int towerId) {
		int level = LSDefenseCover.instance.client.user.towerConfigs[towerId].level;
		float powerAdd1 = LSDefenseCover.TOWER_POWER_ADD[towerId] * LSDefenseCover.TOWER_LEVEL_ADD_PERCENT[level];
		float powerAdd2 = getMaxAtt(0) * LSDefenseCover.instance.client.user.commanderUsedStars[0].getValue() * 0.02f;
		float powerAdd3 = getMaxAtt(0) * LSDefenseCover.instance.client.user.towerConfigs[towerId].getPowerAddPercent();
		powerAdd = (int) (powerAdd1 + powerAdd2 + powerAdd3);

		float rangeAdd1 = (int) (LSDefenseCover.TOWER_RANGE_ADD[towerId] * level);
		float rangeAdd2 = getMaxSight(0) * LSDefenseCover.instance.client.user.towerConfigs[towerId].getRangeAddPercent();
		rangeAdd = (int) (rangeAdd1 + rangeAdd2);

		float speed = 30.0f / getDelay(0) * (1 + LSDefenseCover.instance.client.user.towerConfigs[towerId].getSpeedAddPercent());
		delaySub = (int) (getDelay(0) - 30.0f / speed);
	}

	public void setLevel(int l) {
		level = l;
	}

	public int getMaxAtt(int l) {
		return bean.power[l] + powerAdd;
	}

	public int getMaxSight(int l) {
		return bean.sight[l] + rangeAdd;
	}

	/** Ticks between two attacks, before delaySub. */
	public int getDelay(int l) {
		return bean.delay[l];
	}

	public void changeAttMode() {
		attMode = attMode == 0 ? 1 : 0;
	}

	public boolean isNormalMode() {
		return attMode == 0;
	}

	public void setNeedRotate(boolean needRotate) {
		this.needRotate = needRotate;
	}

	public void setRadarReflect(boolean radarReflect) {
		this.radarReflect = radarReflect;
	}

	/** Counts the delay after an attack, one tick a call while canAtt is cleared. */
	public boolean canAtt() {
		if (!canAtt && ++attStep >= getDelay(level) - delaySub) {
			canAtt = true;
			attStep = 0;
		}
		return canAtt;
	}

	/** Keeps the target while it lives in sight, else takes the nearest enemy in sight. */
	public boolean inSight() {
		float sight = getMaxSight(level);
		if (target != null && (target.die || target.hp <= 0 || !target.isVisible() || target.getDistance(this) > sight))
			target = null;
		if (target == null) {
			for (BaseEnemy e : LSDefenseMapManager.instance.enemies) {
				if (e.die || e.hp <= 0 || !e.isVisible() || groundOnly && e.isPlane())
					continue;
				float d = e.getDistance(this);
				if (d <= sight) {
					sight = d;
					target = e;
				}
			}
		}
		if (target != null && needRotate) {
			// screen y grows downward: 0 degrees is right, 90 up
			angle = (float) Math.toDegrees(Math.atan2(getCenterY() - target.getCenterY(), target.getCenterX() - getCenterX()));
		}
		return target != null;
	}

	/** A plain turret's shot: it hits the target at once. */
	public void att() {
		canAtt = false;
		attacking = true;
		anim.setAction(isNormalMode() ? 1 : 2, 1);
		target.hurt(getMaxAtt(level), false, this);
		LSDefenseMapManager.addExplo(Animation.newObject(Sys.spriteRoot + "Effects", 22, true, target.getCenterX(), target.getCenterY()));
	}

	public void die() {
		die = true;
		dieStep = 0;
	}

	@Override
	public float getCenterX() {
		return x + bean.area * PMap.tileWH / 2;
	}

	@Override
	public float getCenterY() {
		return y + bean.area * PMap.tileWH / 2;
	}

	@Override
	public void move(PMap m) {
		if (cleared)
			return;
		if (die) {
			dieStep++;
			if (dieStep >= dieLimit) {
				setVisible(false);
				m.roleList.remove(this);
				for (int i = 0; i < bean.area; i++) {
					for (int j = 0; j < bean.area; j++) {
						m.pass[yTile + i][xTile + j] = 0;
					}
				}
				if (this.equals(LSDefenseMapManager.instance.selectedTurret))
					LSDefenseMapManager.instance.selectedTurret = null;
			}
			return;
		}
		newBuildTower = false;
		anim.playAction();
		if (anim.isEnd()) {
			attacking = false;
			anim.setAction(isNormalMode() ? 0 : 4, -1);
		}
		if (canAtt() && inSight())
			att();
		if (hp <= 0)
			die();
		if (angerTime > 0) {
			angerTime--;
			if (hp < maxHp) {
				hp += 1;
				hpAlpha = 1.0f;
			}
		}
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		if (cleared)
			return;
		float half = bean.area * PMap.tileWH / 2;
		if (die)
			g.setAlpha(1f - (float) dieStep / dieLimit);
		anim.paint(g, x + offx, y + offy);
		g.setAlpha(1f);
		drawAfterBody(g, offx, offy);
		// the level as pips under the tower, and the barrel's direction
		g.setColor(1f, 0.85f, 0.2f, 1f);
		for (int i = 0; i <= level; i++)
			g.fillRect(x + offx + 6 + i * 10, y + offy + half * 2 - 10, 7, 5);
		if (needRotate) {
			float rad = (float) Math.toRadians(angle);
			g.setColor(0.1f, 0.1f, 0.1f, 1f);
			for (int i = 0; i < 4; i++)
				g.fillRect(x + offx + half - 3 + (float) Math.cos(rad) * (10 + i * 6), y + offy + half - 3 - (float) Math.sin(rad) * (10 + i * 6), 6, 6);
		}
		if (hpAlpha > 0) {
			g.setColor(0f, 0f, 0f, hpAlpha);
			g.fillRect(x + offx + 6, y + offy + 2, half * 2 - 12, 4);
			g.setColor(0.2f, 0.9f, 0.2f, hpAlpha);
			g.fillRect(x + offx + 6, y + offy + 2, (half * 2 - 12) * hp / maxHp, 4);
			hpAlpha -= 0.02f;
		}
		g.setColor(1f, 1f, 1f, 1f);
	}

	/** Drawn over the tower's body: its own effects. */
	public void drawAfterBody(Graphics g, float offx, float offy) {
	}

	public void clear() {
		cleared = true;
		if (anim != null) {
			anim.clear();
			anim = null;
		}
	}
}
