package com.brivavan.littlecommander2;

import static com.brivavan.littlecommander2.LocalGameTest.battle;
import static com.brivavan.littlecommander2.LocalGameTest.ticks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.bullet.BaseBullet;
import com.brivavan.littlecommander2.bullet.TeslaArc;
import com.brivavan.littlecommander2.def.TowerDef;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.enemy.BaseEnemy;
import com.brivavan.littlecommander2.enemy.CrackableBlock;
import com.brivavan.littlecommander2.tower.BaseTurret;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Towers built on level 0 through mm as the battle HUD builds them, beside the enemies' way (row
 * 5) and next to the crackable block on tile (9, 8).
 */
public class TowerTest {

	@Before
	public void setUp() throws Exception {
		new LocalGameTest().setUp();
	}

	@After
	public void tearDown() throws Exception {
		new LocalGameTest().tearDown();
	}

	/** Builds towerId on tiles (8, 6) to (9, 7), in the special mode if asked, and returns it. */
	static BaseTurret build(LSDefenseMapManager mm, int towerId, boolean special) throws Exception {
		BaseTurret t = HeadlessGame.call(() -> {
			if (!mm.buildTurret(towerId, 8, 6))
				return null;
			BaseTurret b = (BaseTurret) mm.map.roleList.get(mm.map.roleList.size() - 1);
			if (special)
				b.changeAttMode();
			return b;
		});
		assertTrue(t != null && t.towerId == towerId);
		return t;
	}

	@Test
	public void towerScreenFillsTheBattleBarAndKeepsOneTower() throws Exception {
		LSDefenseCover cover = LSDefenseCover.instance;
		int[] bar = cover.client.user.selectedTowers;
		HeadlessGame.run(() -> {
			cover.client.user.towerConfigs[5].available = true;
			bar[1] = bar[2] = -1;
			cover.state = LSDefenseCover.STATE_TOWER;
		});
		ShopTest.tapRow(Lan.towerName[5]);
		ShopTest.tapRow(Lan.towerName[0]);
		assertEquals(5, bar[1]);
		assertEquals(-1, bar[0]);
		ShopTest.tapRow(Lan.towerName[5]);
		assertEquals(5, bar[1]);
		assertTrue(((ArchiveTest.Toasts) LocalGameTest.main.handler).toasts.contains(Lan.mustSelectOneTower));
	}

	@Test
	public void lightTurretSpecialModeBurnsEnemiesAndBreaksBlocksInSight() throws Exception {
		LSDefenseMapManager mm = battle(0, 0);
		build(mm, 16, true);
		CrackableBlock far = mm.map.crackSprList.get(0), near = mm.map.crackSprList.get(1);
		assertTrue(ticks(2000, () -> mm.allKills > 0));
		HeadlessGame.run(() -> {
			assertFalse(near.isVisible());
			assertEquals(0, mm.map.pass[near.yTile][near.xTile]);
			assertTrue(far.isVisible());
		});
		// the block's money flies to the HUD and is added there
		assertTrue(ticks(100, () -> mm.addMoney == near.money));
	}

	/**
	 * One lightning arc per attack: no two strikes on neighbouring ticks. An arc is drawn where the
	 * map is drawn: the map's paint offsets move it.
	 */
	@Test
	public void teslaTurretStrikesWithLightning() throws Exception {
		LSDefenseMapManager mm = battle(0, 0);
		build(mm, 17, false);
		// the tick, the tick of the last strike, strikes, strikes one tick after another
		final int[] count = { 0, -100, 0, 0 };
		final Set<BaseBullet> shown = new HashSet<BaseBullet>();
		final TeslaArc[] arc = new TeslaArc[1];
		assertTrue(ticks(2000, () -> {
			count[0]++;
			Set<BaseBullet> arcs = new HashSet<BaseBullet>();
			for (BaseBullet b : mm.bullets)
				if (b instanceof TeslaArc && arcs.add(b) && !shown.contains(b)) {
					arc[0] = (TeslaArc) b;
					count[2]++;
					if (count[0] - count[1] < 2)
						count[3]++;
					count[1] = count[0];
				}
			shown.clear();
			shown.addAll(arcs);
			return mm.allKills > 0;
		}));
		assertTrue(count[2] > 0);
		assertEquals(0, count[3]);
		final List<float[]> drawn = new ArrayList<float[]>();
		HeadlessGame.run(() -> {
			Graphics g = new Graphics(false) {
				@Override
				public void draw(TextureRegion region, float x, float y, float originX, float originY, float w, float h, float scaleX, float scaleY, float rotation) {
					drawn.add(new float[] { x, y });
				}
			};
			arc[0].paint(g, 0, 0);
			arc[0].paint(g, 30, 40);
		});
		float[] still = drawn.get(0), moved = drawn.get(drawn.size() / 2);
		assertEquals(30, moved[0] - still[0], 0.01f);
		assertEquals(40, moved[1] - still[1], 0.01f);
	}

	@Test
	public void throwTurretSpecialModeHitsFiveTimesHarder() throws Exception {
		LSDefenseMapManager mm = battle(0, 0);
		build(mm, 18, true);
		final Map<BaseEnemy, Float> hp = new HashMap<BaseEnemy, Float>();
		final float[] loss = new float[1];
		assertTrue(ticks(2000, () -> {
			for (BaseEnemy e : mm.enemies) {
				Float last = hp.put(e, e.hp);
				if (last != null && e.hp < last)
					loss[0] = last - e.hp;
			}
			return loss[0] > 0;
		}));
		assertEquals(5 * TowerDef.datas[18].power[0], loss[0], 0f);
	}

	@Test
	public void placementThatClosesTheWayIsRefused() throws Exception {
		LSDefenseMapManager mm = battle(0, 0);
		HeadlessGame.run(() -> {
			mm.addMoney(1000);
			// a wall of towers on columns 10 and 11 from the top, the way left open below
			for (int row = 0; row < 10; row += 2)
				assertTrue(mm.buildTurret(0, 10, row));
			int money = mm.money.getValue();
			assertFalse(mm.buildTurret(0, 10, 10));
			assertFalse(mm.buildTurret(0, 11, 8));
			assertEquals(money, mm.money.getValue());
			assertEquals(0, mm.map.pass[10][10]);
			assertEquals(0, mm.map.pass[11][11]);
		});
	}
}
