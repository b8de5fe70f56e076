package com.brivavan.littlecommander2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.littlecommander2.entity.TileForces;
import com.brivavan.littlecommander2.notify.ProWorldWarDialog;

import org.junit.Test;

/** Hegemony: the supplies of an attack are paid before its battle, and a won battle adds its force to the area. */
public class HegemonyTest extends NetTestBase {

	/** Opens the supplies dialog on area 2 (server area 1) as the area list does, then taps a tier and OK. */
	private void attackWithCrystals(final float crystals) throws Exception {
		HeadlessGame.run(() -> {
			LSDefenseCover cover = main.game.cover;
			client.user.crystals.setValue(crystals);
			cover.selectedLevel = 2;
			cover.dialog = new ProWorldWarDialog();
		});
		// shown for a few frames before the player taps
		final int shown = StageApplicationAdapter.renderTimes;
		HeadlessGame.waitFor(() -> StageApplicationAdapter.renderTimes > shown + 3, 5000);
		HeadlessGame.run(() -> {
			CollisionArea[] areas = ((ProWorldWarDialog) main.game.cover.dialog).warArea;
			tap(areas[2]);
			tap(areas[6]);
		});
	}

	private static void tap(CollisionArea a) {
		LSDefenseGame.instance.HUDPointerPressed(a.centerX(), a.centerY(), 0);
		LSDefenseGame.instance.HUDPointerReleased(a.centerX(), a.centerY(), 0);
	}

	/** Area 1 as the server gives it now (a change of server skips the client's 10 s cache). */
	private TileForces fetchArea1(int server) throws Exception {
		HeadlessGame.run(() -> client.setCurrServer(client.serverList[server % 2]));
		assertEquals(500, await(c -> client.getTilesForce_V2(c, true, 0)));
		return client.tilesForce[1];
	}

	@Test
	public void aWonBattleRaisesThePlayersPowerInTheArea() throws Exception {
		start();
		assertEquals(200, register("alpha01", "Alpha", 0));
		TileForces before = fetchArea1(0);
		assertEquals(1, before.force);
		assertEquals(0, before.power0, 0);
		attackWithCrystals(600);
		HeadlessGame.waitFor(() -> main.game.currSubSys == main.game.mm && !main.game.showLoading, 20000);
		HeadlessGame.run(() -> {
			assertEquals(100, client.user.crystals.getValue(), 0);
			assertEquals(1, main.game.mm.gameType);
			assertEquals(1, main.game.mm.level);
			main.game.mm.finishGame(true, false);
		});
		float power = main.game.cover.battlePower;
		assertTrue(power > 0);
		// the upload answers nothing to the client: fetch until the server has it
		TileForces after = before;
		for (int i = 1; i < 20 && after.power0 == 0; i++) {
			Thread.sleep(100);
			after = fetchArea1(i);
		}
		assertEquals(power, after.power0, 0.01);
		assertEquals(0, after.force);
		assertEquals("Alpha", after.user_nick);
	}

	@Test
	public void tooFewCrystalsOpenTheShopAndPayNothing() throws Exception {
		start();
		final int points = client.user.activeSumBattle;
		attackWithCrystals(100);
		HeadlessGame.run(() -> {
			assertEquals(100, client.user.crystals.getValue(), 0);
			assertTrue(main.game.cover.showBuyCrystals);
			assertSame(main.game.cover, main.game.currSubSys);
			assertEquals(points, client.user.activeSumBattle);
		});
	}
}
