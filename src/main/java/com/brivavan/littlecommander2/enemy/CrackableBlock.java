/*
 * A block that takes up one map tile. The constructor sets map.pass at its tile to 1. hurt takes
 * damage off hp until hp reaches zero. Then the block hides, sets its tile back to 0, starts an
 * explosion and a coin that carries money toward the HUD money spot, plays a sound and asks the
 * enemy handler for new paths. move does nothing, paint draws the sprite and a damage bar, and
 * clear lets go of the animation.
 */
package com.brivavan.littlecommander2.enemy;

import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.LSDefenseMap;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.bullet.Animation;
import com.brivavan.littlecommander2.bullet.PickableHUD;
import com.brivavan.littlecommander2.tower.BaseTurret;

/**
 * A block standing on one tile of the map, which it keeps taken. Destroyed, it frees the tile and
 * drops its money, which flies to the HUD's money.
 */
public class CrackableBlock extends PMap.Role {
	public LSDefenseMap map;
	public int xTile, yTile;
	public float hp, maxHp;
	public int money;
	public Playerr anim;

	public CrackableBlock(LSDefenseMap map, int xTile, int yTile, int hp, int money) {
		this.map = map;
		this.xTile = xTile;
		this.yTile = yTile;
		// hp and maxHp start equal, so the bar in paint stays hidden until the first hit lands.
		this.hp = maxHp = hp;
		this.money = money;
		setLocation(xTile * PMap.tileWH, yTile * PMap.tileWH);
		map.pass[yTile][xTile] = 1;
		anim = new Playerr(Sys.spriteRoot + "Block", true, true);
	}

	@Override
	public float getCenterX() {
		// The middle of the block's one tile: with tileWH 32 it sits 16 past x.
		return x + PMap.tileWH / 2;
	}

	@Override
	public float getCenterY() {
		return y + PMap.tileWH / 2;
	}

	public void hurt(float power, boolean flag, BaseTurret from) {
		// A hidden block has already been destroyed, so a later hit can't drop its coins or ask
		// for paths a second time.
		if (!isVisible())
			return;
		hp -= power;
		if (hp <= 0) {
			hp = 0;
			setVisible(false);
			map.pass[yTile][xTile] = 0;
			LSDefenseMapManager mm = LSDefenseMapManager.instance;
			LSDefenseMapManager.addExplo(Animation.newObject(Sys.spriteRoot + "Explo_kc", 0, true, getCenterX(), getCenterY()));
			LSDefenseMapManager.animHUD.add(new PickableHUD(Sys.spriteRoot + "Coin", 0, getCenterX(), getCenterY(), LSDefenseMapManager.MONEY_X, LSDefenseMapManager.MONEY_Y, money));
			SoundPlayer.play(Sys.soundRoot + "explo_common");
			// the freed tile may shorten the enemies' ways
			if (mm.handler != null)
				mm.handler.requestNewPath();
		}
	}

	@Override
	public void move(PMap m) {
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		anim.paint(g, x + offx, y + offy);
		if (hp < maxHp) {
			g.setColor(0f, 0f, 0f, 1f);
			g.fillRect(x + 4 + offx, y + offy, PMap.tileWH - 8, 3);
			g.setColor(0.9f, 0.7f, 0.2f, 1f);
			// The bar's width follows the hp left: with tileWH 32, hp 5 of 10 fills 24 * 0.5 = 12
			// pixels.
			g.fillRect(x + 4 + offx, y + offy, (PMap.tileWH - 8) * hp / maxHp, 3);
			g.setColor(1f, 1f, 1f, 1f);
		}
	}

	public void clear() {
		// Because anim is set to null after clearing, a second call does nothing.
		if (anim != null) {
			anim.clear();
			anim = null;
		}
	}
}
