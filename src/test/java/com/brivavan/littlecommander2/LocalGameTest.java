package com.brivavan.littlecommander2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.littlecommander2.bean.User;
import com.brivavan.littlecommander2.enemy.BaseEnemy;
import com.brivavan.littlecommander2.lan.Lan;

import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** A local level is played through the cover's battle start, headless, by driving game.logic(). */
public class LocalGameTest {
	static LSDefenseMain main;

	/** A new player's program, on its cover. */
	@Before
	public void setUp() throws Exception {
		HeadlessGame.stop();
		HeadlessGame.clearHome();
		main = ArchiveTest.startToCover(new ArchiveTest.Toasts());
	}

	@After
	public void tearDown() throws Exception {
		EnemyHandler.TEST_NO_HP = false;
		HeadlessGame.stop();
	}

	/** Starts level at diff as the cover's level select does, and waits until it is loaded. */
	static LSDefenseMapManager battle(int level, int diff) throws Exception {
		HeadlessGame.run(() -> {
			main.game.cover.selectedLevel = level;
			main.game.cover.diff = diff;
			main.game.mm.startLocalGame();
		});
		HeadlessGame.waitFor(() -> main.game.currSubSys == main.game.mm && !main.game.showLoading, 20000);
		return main.game.mm;
	}

	/** Runs up to max logic ticks on the render thread, until done holds; true if it did. */
	static boolean ticks(int max, BooleanSupplier done) throws Exception {
		return HeadlessGame.call(() -> {
			for (int i = 0; i < max; i++) {
				if (done.getAsBoolean())
					return true;
				main.game.logic();
			}
			return done.getAsBoolean();
		});
	}

	@Test
	public void enemiesEscapeUntilTheBattleIsLost() throws Exception {
		LSDefenseMapManager mm = battle(0, 0);
		assertTrue(ticks(1000, () -> !mm.enemies.isEmpty()));
		assertTrue(ticks(2000, () -> mm.life.getValue() < LSDefenseMapManager.START_LIFE));
		assertTrue(ticks(20000, () -> main.game.currSubSys == main.game.cover));
		HeadlessGame.run(() -> {
			assertEquals(0, mm.life.getValue());
			assertFalse(main.game.cover.client.user.availableDiff[1][0]);
		});
	}

	static int tile(float v) {
		return (int) Math.floor(v / PMap.tileWH);
	}

	/**
	 * A wall across the map but for its top row: the walking unit takes the new way (testPath with
	 * updatePath), later units search around it, planes fly straight over it.
	 */
	@Test
	public void groundUnitsGoAroundBlockedTilesPlanesFlyOver() throws Exception {
		LSDefenseMapManager mm = battle(0, 0);
		// wave 9 sends Flak Troopers and three Jet Infantry planes
		HeadlessGame.run(() -> mm.handler.request(0, 9));
		assertTrue(ticks(1000, () -> !mm.enemies.isEmpty()));
		final Set<BaseEnemy> ground = new HashSet<BaseEnemy>(), planes = new HashSet<BaseEnemy>();
		final boolean[] overWall = new boolean[2];
		HeadlessGame.run(() -> {
			BaseEnemy first = mm.enemies.get(0);
			assertFalse(first.isPlane());
			assertTrue(first.pathInTile(10, 5));
			for (int r = 1; r < mm.map.pass.length; r++)
				mm.map.pass[r][10] = 1;
			assertTrue(mm.handler.testPath(10, 5, true));
			assertFalse(first.pathInTile(10, 5));
			assertTrue(first.pathInTile(10, 0));
		});
		assertTrue(ticks(3000, () -> {
			for (BaseEnemy e : mm.enemies) {
				(e.isPlane() ? planes : ground).add(e);
				if (tile(e.x) == 10 && tile(e.y) > 0 && tile(e.y) < mm.map.pass.length)
					overWall[e.isPlane() ? 1 : 0] = true;
			}
			return !ground.isEmpty() && !planes.isEmpty() && mm.enemies.isEmpty();
		}));
		assertEquals(5, ground.size());
		assertEquals(3, planes.size());
		assertFalse(overWall[0]);
		assertTrue(overWall[1]);
		HeadlessGame.run(() -> assertEquals(LSDefenseMapManager.START_LIFE - 8, mm.life.getValue()));
	}

	@Test
	public void clearedLevelUnlocksTheNextAndIsSaved() throws Exception {
		EnemyHandler.TEST_NO_HP = true;
		LSDefenseMapManager mm = battle(0, 0);
		// plain turrets beside the way and under the planes' lanes
		HeadlessGame.run(() -> {
			assertTrue(mm.buildTurret(0, 2, 3));
			assertTrue(mm.buildTurret(0, 2, 6));
			assertTrue(mm.buildTurret(0, 2, 0));
		});
		assertTrue(ticks(30000, () -> main.game.currSubSys == main.game.cover));
		HeadlessGame.run(() -> {
			assertEquals(LSDefenseMapManager.START_LIFE, mm.life.getValue());
			assertEquals(9, mm.handler.wave);
		});
		ArchiveTest.startToCover(new ArchiveTest.Toasts());
		HeadlessGame.run(() -> {
			User u = LSDefenseCover.instance.client.user;
			assertTrue(u.availableDiff[1][0]);
			assertTrue(u.availableDiff[0][2]);
			assertEquals(1, u.stars[0]);
			// the level select now offers level 1
			LSDefenseCover.instance.state = LSDefenseCover.STATE_LEVEL;
			assertTrue(LSDefenseCover.instance.rows().stream().anyMatch(r -> r.text.startsWith(Lan.mapName[1])));
		});
	}
}
