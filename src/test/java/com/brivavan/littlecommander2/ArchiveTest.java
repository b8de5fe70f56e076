package com.brivavan.littlecommander2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.brivavan.littlecommander2.bean.User;
import com.brivavan.littlecommander2.entity.ServerInfo;
import com.brivavan.littlecommander2.lan.Lan;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The player's archive is saved by the cover and read back at the next start of the program. */
public class ArchiveTest {
	static class Toasts extends ILSDefenseHandlerAdapter {
		final List<String> toasts = new CopyOnWriteArrayList<String>();

		@Override
		public void showToast(String message) {
			toasts.add(message);
		}
	}

	@Before
	public void setUp() throws Exception {
		HeadlessGame.stop();
		HeadlessGame.clearHome();
	}

	@After
	public void tearDown() throws Exception {
		HeadlessGame.stop();
	}

	/** Starts the program and waits for its cover, where the daily reward offered first is put aside. */
	static LSDefenseMain startToCover(Toasts toasts) throws Exception {
		final LSDefenseMain main = HeadlessGame.start(toasts);
		HeadlessGame.waitFor(() -> main.game != null && main.game.currSubSys == main.game.cover && !main.game.showLoading, 30000);
		putRewardAside();
		return main;
	}

	static void putRewardAside() throws Exception {
		HeadlessGame.run(() -> LSDefenseCover.notifications.removeIf(d -> d.title.equals(Lan.dailyReward[0])));
	}

	/**
	 * Progress saved by the cover comes back at the next start, with the action points earned
	 * while the game was off, and the chosen server (its ping of 200 a byte over 0x7f). (A user
	 * without the clock thread, so that leaveTime stays as set.)
	 */
	@Test
	public void progressSurvivesARestart() throws Exception {
		startToCover(new Toasts());
		HeadlessGame.run(() -> {
			User u = new User();
			u.credits.setValue(1234);
			u.modules[7].sum.setValue(3);
			u.towerConfigs[4].modules[2] = 45;
			u.MedalUnlock[10].sum = 1;
			u.stars[0] = 2;
			u.availableDiff[1][0] = true;
			u.alwaysReleaseWeapon = true;
			u.sumEnemy = 7;
			u.activeSumLocal = 0;
			u.activeTimeLocal = 5 * 60 * 1000;
			u.leaveTime = System.currentTimeMillis() - 60 * 60 * 1000;
			LSDefenseCover.instance.client.user = u;
			LSDefenseCover.instance.client.setCurrServer(LSDefenseCover.instance.client.serverList[1]);
			LSDefenseCover.instance.saveUserRMS();
		});
		Toasts toasts = new Toasts();
		startToCover(toasts);
		HeadlessGame.run(() -> {
			User u = LSDefenseCover.instance.client.user;
			assertEquals(1234f, u.credits.getValue(), 0f);
			assertEquals(3, u.modules[7].sum.getValue());
			assertEquals(45, u.towerConfigs[4].modules[2]);
			assertEquals(1, u.MedalUnlock[10].sum);
			assertEquals(2, u.stars[0]);
			assertTrue(u.availableDiff[1][0]);
			// the last field of the main block, then the extra data and the daily mission
			assertTrue(u.alwaysReleaseWeapon);
			assertEquals(7, u.sumEnemy);
			// an hour away: 5 minutes to the first point, then one every 11 steps of a minute
			assertEquals(5, u.activeSumLocal);
			assertEquals(1, u.archive_no);
			ServerInfo server = LSDefenseCover.instance.client.currServer;
			assertEquals(20002, server.server_id);
			assertEquals("世界爭霸", server.server_name);
			assertEquals(200, server.server_ping);
		});
		assertFalse(toasts.toasts.contains(Lan.dontModifyArchive));
	}

	/** The Option screen's Reset Archive, once confirmed, clears the progress and saves it. */
	@Test
	public void resetArchiveClearsTheSavedProgress() throws Exception {
		startToCover(new Toasts());
		HeadlessGame.run(() -> {
			LSDefenseCover.instance.client.user.credits.setValue(500);
			LSDefenseCover.instance.saveUserRMS();
			LSDefenseCover.instance.state = LSDefenseCover.STATE_OPTION;
		});
		ShopTest.tapRow(Lan.optionStrs[3]);
		ShopTest.tapFirstButton();
		startToCover(new Toasts());
		HeadlessGame.run(() -> assertEquals(0f, LSDefenseCover.instance.client.user.credits.getValue(), 0f));
	}

	/** A first start from an empty home is no damaged record: no toast, and the daily reward waits. */
	@Test
	public void firstStartOffersTheDailyReward() throws Exception {
		Toasts toasts = new Toasts();
		final LSDefenseMain main = HeadlessGame.start(toasts);
		HeadlessGame.waitFor(() -> main.game != null && !main.game.showLoading, 30000);
		HeadlessGame.run(() -> assertEquals(Lan.dailyReward[0], LSDefenseCover.notifications.get(0).title));
		assertFalse(toasts.toasts.contains(Lan.dontModifyArchive));
	}

	/** A record changed by hand fails its digest: a fresh player and the toast. */
	@Test
	public void damagedRecordGivesAFreshPlayer() throws Exception {
		startToCover(new Toasts());
		HeadlessGame.run(() -> {
			LSDefenseCover.instance.client.user.credits.setValue(500);
			LSDefenseCover.instance.saveUserRMS();
		});
		HeadlessGame.run(() -> {
			FileHandle f = Gdx.files.external("brivavan/littlecommander2/" + Statics.levelRecUserInfo);
			byte[] b = f.readBytes();
			b[10] ^= 1;
			f.writeBytes(b, false);
		});
		Toasts toasts = new Toasts();
		startToCover(toasts);
		HeadlessGame.run(() -> assertEquals(0f, LSDefenseCover.instance.client.user.credits.getValue(), 0f));
		assertTrue(toasts.toasts.contains(Lan.dontModifyArchive));
	}
}
