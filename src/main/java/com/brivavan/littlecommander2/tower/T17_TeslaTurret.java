/*
 * Fires lightning from a tesla tower, with timing set by a one-shot effect animation (action 21).
 * In mode 0, att restarts the effect and move plays it through once. In any other mode it is
 * advanced and pinned to frame 5 each frame. Whenever the effect is on frame 5 and a target
 * exists, move calls fireLightning, which spawns a TeslaArc from the muzzle and also hurts the
 * target directly. getDelay and getMaxAtt switch between slow heavy shots in mode 0 and a 5-tick
 * delay with 1/15 damage otherwise.
 */
package com.brivavan.littlecommander2.tower;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Frame;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.LSDefenseCover;
import com.brivavan.littlecommander2.LSDefenseMap;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.bullet.TeslaArc;

public class T17_TeslaTurret extends BaseTurret {

	private static final String CannonBllet1 = null;
	public Frame laserAim;
	private int step=0;
	private Playerr effect;
	public T17_TeslaTurret(int towerId,LSDefenseMap m){
		super(towerId, m,false);
		effect=new Playerr(Sys.spriteRoot+"Effects",true,true);
		// The effect is armed at build, so one discharge cycle plays as soon as the tower appears.
		effect.setAction(21, 1);
		initAttr(towerId);
		setLevel(0);
	}
	public void move(PMap m) {
		if (cleared) return;
		if(attMode==0)
		{
			// In mode 0 the effect stops at its end, so frame 5 is only reached again after att or
			// changeAttMode resets it.
			if(!effect.isEnd())
			effect.playAction();
		}
		else
		{
			effect.playAction();
			// Pinning frame 5 keeps the firing condition below true, so in non-zero modes
			// lightning fires on every move that has a target.
			effect.currentFrameID = 5;
		}
		if(die) {
			dieStep++;
			if(dieStep>=dieLimit) {
				LSDefenseMapManager.instance.selectedTurret = null;
				setVisible(false);
				m.roleList.remove(this);
				m.pass[yTile][xTile] = 0;
				m.pass[yTile+1][xTile] = 0;
				m.pass[yTile][xTile+1] = 0;
				m.pass[yTile+1][xTile+1] = 0;
			}
			return;
		}
		step++;
		if(canAtt()&&inSight()) {
			att();
		}
		//出现峰值
		if(effect.currentFrameID==5&&target!=null){
			// The shot does not depend on canAtt; only the effect frame and a non-null target gate
			// it.
			fireLightning();
			SoundPlayer.play(Sys.soundRoot+"t17_tesla");
		}
		newBuildTower = false;
		if(hp<=0) {
			die();
		}
		if(die) {
			dieStep++;
			if(dieStep>=dieLimit) {
				setVisible(false);
				m.roleList.remove(this);
				if(bean.area == 1) {
					m.pass[(int)y/PMap.tileWH][(int)x/PMap.tileWH] = 0;
				} else if(bean.area == 2) {
					m.pass[(int)y/PMap.tileWH][(int)x/PMap.tileWH] = 0;
					m.pass[(int)y/PMap.tileWH+1][(int)x/PMap.tileWH] = 0;
					m.pass[(int)y/PMap.tileWH][(int)x/PMap.tileWH+1] = 0;
					m.pass[(int)y/PMap.tileWH+1][(int)x/PMap.tileWH+1] = 0;
				}
				if(this.equals(LSDefenseMapManager.instance.selectedTurret)) {
					LSDefenseMapManager.instance.selectedTurret = null;
				}
			}
		}
		if(angerTime>0) {
			angerTime--;
			if(hp<maxHp) {
				hp+=1;
				hpAlpha = 1.0f;
			}
		}
	}
	public void att(){
		canAtt = false;
		attacking = true;
		// Only mode 0 restarts the effect; other modes keep it pinned by move.
		if(attMode==0)
		effect.setAction(21, 1);
	}
	
	@Override
	public void changeAttMode() {
		super.changeAttMode();
		// Returning to mode 0 restarts the effect from its first frame, so it does not stay on the
		// pinned frame 5.
		if(attMode==0)
		effect.setAction(21, 1);
	}
	@Override
	public void initAttr(int towerId) {
		int level = LSDefenseCover.instance.client.user.towerConfigs[towerId].level;
		float powerAdd1 = LSDefenseCover.TOWER_POWER_ADD[towerId]*LSDefenseCover.TOWER_LEVEL_ADD_PERCENT[level];
		powerAdd =(int)powerAdd1;
		// getMaxAtt(0) here already follows attMode, so the star and percent bonuses are based on
		// 1/15 of the attack outside mode 0.
		float powerAdd2 = getMaxAtt(0)*LSDefenseCover.instance.client.user.commanderUsedStars[0].getValue()*0.02f;
		float powerAdd3 = getMaxAtt(0)*LSDefenseCover.instance.client.user.towerConfigs[towerId].getPowerAddPercent();
		powerAdd =(int)(powerAdd1+powerAdd2+powerAdd3);
		
		rangeAdd =(int)(LSDefenseCover.TOWER_RANGE_ADD[towerId]*level);
		float rangeAdd1 = rangeAdd;
		float rangeAdd2 = getMaxSight(0)*LSDefenseCover.instance.client.user.towerConfigs[towerId].getRangeAddPercent();
		rangeAdd =(int)(rangeAdd1+rangeAdd2);
		float speed =(30.0f/getDelay(0))*(1+LSDefenseCover.instance.client.user.towerConfigs[towerId].getSpeedAddPercent());
		delaySub = (int) (getDelay(0)-30.0f/speed);
	}
	private void fireLightning() {
		// The muzzle is the centre of collision area 0 in frame 3 of the body animation, whichever
		// frame is currently shown.
		float mx = x + anim.getFrame(3).getCollisionArea(0).centerX();
		float my = y +anim.getFrame(3).getCollisionArea(0).centerY();
		int power = getMaxAtt(level);
		TeslaArc arc = TeslaArc.newObject(map, mx, my, target.x, target.y, level, level,power,target);
		arc.setFrom(this);
		LSDefenseMapManager.addBullet(arc);
		// Damage is applied here as well as handed to the arc as power.
		target.hurt(getMaxAtt(level), false, this);
	}
	public int getDelay(int l) {
		int delay;
		// Mode 0 delay is never below 20 ticks, e.g. a base of 12 becomes 20. Other modes always
		// use 5.
		if(attMode == 0) {
			delay = super.getDelay(l);
			if(delay < 20) delay = 20;
		} else {
			delay = 5;
		}
		return delay;
	}
	
	public int getMaxAtt(int l) {
		return attMode==0?super.getMaxAtt(l):super.getMaxAtt(l)/15;
	}
	public void drawAfterBody(Graphics g,float offx,float offy){
		if(cleared)return;
		g.setFilter(true);
		CollisionArea c =anim.getFrame(3).getCollisionArea(0);
		// The effect is drawn at the muzzle plus the view offset and rotated by -currActionId ×
		// angleStep.
		effect.getCurrFrame().paintFrame(g, x+offx+c.centerX(), y+offy+c.centerY(), -anim.currActionId*angleStep,true, 1, 1);
		g.setFilter(false);
	}
}
