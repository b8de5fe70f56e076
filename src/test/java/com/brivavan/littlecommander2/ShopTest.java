/*
 * Drives the cover's shop headlessly by tapping its rows and checks what lands in the player's
 * User. Each test begins from ArchiveTest's set-up. start() brings the program to the cover again
 * and returns the cover's current user, so a value read after a second start is the one the
 * program reloaded. Rows are found by text prefix, not position, and taps go through the game's
 * HUD pointer handlers on the render thread.
 */
package com.brivavan.littlecommander2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.brivavan.littlecommander2.bean.TowerConfig;
import com.brivavan.littlecommander2.bean.User;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.notify.Gifts2_Commander1;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Purchases from the cover's shop rows, the tower packages and the gift for players of the first game. */
public class ShopTest {

	@Before
	public void setUp() throws Exception {
		// Reuses ArchiveTest's setUp instead of repeating its steps.
		new ArchiveTest().setUp();
	}

	@After
	public void tearDown() throws Exception {
		HeadlessGame.stop();
	}

	private static User start() throws Exception {
		// A second call restarts the program, so any User returned earlier no longer belongs to
		// the running cover.
		ArchiveTest.startToCover(new ArchiveTest.Toasts());
		// The user is read on the render thread, where the cover keeps it.
		return HeadlessGame.call(() -> LSDefenseCover.instance.client.user);
	}

	/** The cover's row whose text starts with text, or -1 (on the render thread). */
	static int row(String text) {
		// rows() is asked again on each call, so the result follows the current shop state, such
		// as Statics.show_gift_senior.
		ArrayList<LSDefenseCover.Row> rows = LSDefenseCover.instance.rows();
		for (int i = 0; i < rows.size(); i++)
			if (rows.get(i).text.startsWith(text))
				return i;
		return -1;
	}

	static void tapRow(final String text) throws Exception {
		HeadlessGame.run(() -> {
			int i = row(text);
			assertTrue(text, i >= 0);
			// Rows are stacked ROW_STEP apart from ROW_Y; the extra 10 puts the tap inside row i,
			// so for i = 2 it lands at y = ROW_Y + 2 * ROW_STEP + 10.
			tap(LSDefenseCover.ROW_X + 10, LSDefenseCover.ROW_Y + i * LSDefenseCover.ROW_STEP + 10);
		});
	}

	/** A tap on the first button of the dialog or notification in front. */
	static void tapFirstButton() throws Exception {
		HeadlessGame.run(() -> tap(200, 350));
	}

	private static void tap(float x, float y) {
		// A press followed by a release at the same point is handled as a tap.
		LSDefenseGame.instance.HUDPointerPressed(x, y, 0);
		LSDefenseGame.instance.HUDPointerReleased(x, y, 0);
	}

	@Test
	public void creditPackAndNoviceGiftAreBoughtFromTheShop() throws Exception {
		User u = start();
		tapRow(Lan.buyUpgradePts);
		tapRow(Lan.buyPoints[0]);
		assertEquals(10000, u.credits.getValue(), 0);
		// the novice gift's offer, then its Purchase button
		tapRow(Lan.sales[0]);
		tapFirstButton();
		// The first pack gave 10000 credits and the novice gift another 10000.
		assertEquals(20000, u.credits.getValue(), 0);
		assertEquals(1000, u.crystals.getValue(), 0);
		assertEquals(1, u.modules[20].sum.getValue());
		assertTrue(u.gift0Getted);
		HeadlessGame.run(() -> {
			assertEquals("a gift is sold once", -1, row(Lan.sales[0]));
			Statics.show_gift_senior = false;
			// The senior gift's row is hidden while the flag is false; the flag is set back so
			// later tests see the default.
			assertEquals(-1, row(Lan.buyPoints[3] + " + "));
			Statics.show_gift_senior = true;
		});
		tapRow(Lan.back);
		// Back on the cover, the first row shows the new balance.
		HeadlessGame.run(() -> assertTrue(LSDefenseCover.instance.rows().get(0).text.contains(": 20000")));
	}

	@Test
	public void towerPackageGrantsItsTowersAndSurvivesARestart() throws Exception {
		start();
		tapRow(Lan.buyUpgradePts);
		tapRow(Lan.towerName[5]);
		tapFirstButton();
		// Restarting proves the package was saved, not just granted in memory.
		User u = start();
		for (int t = 5; t <= 7; t++) {
			TowerConfig c = u.towerConfigs[t];
			assertTrue(c.available);
			assertEquals(10, c.level);
			assertEquals(29, c.modules[1]);
		}
		// The package grants towers 5 to 7 only.
		assertFalse(u.towerConfigs[12].available);
		assertTrue(u.giftsGetted[User.GIFT_TOWER_PKG_1]);
		HeadlessGame.run(() -> {
			// With the credits list open, the package is no longer offered.
			LSDefenseCover.instance.showBuyCredits = true;
			assertEquals(-1, row(Lan.towerName[5]));
		});
	}

	@Test
	public void commander1GiftIsOfferedAndTakenOnce() throws Exception {
		User u = start();
		// Writes the marker file that offers this gift; it is only checked at the next start.
		HeadlessGame.run(() -> Gdx.files.external("brivavan/littlecommander2/lc1_user_gift2").writeString("", false));
		assertFalse(offered());
		u = start();
		assertTrue(LSDefenseCover.notifications.get(0) instanceof Gifts2_Commander1);
		tapFirstButton();
		assertEquals(3000, u.credits.getValue(), 0);
		assertEquals(300, u.crystals.getValue(), 0);
		// A third start shows the gift was recorded: it is not offered again, and the credits are
		// not granted twice.
		u = start();
		assertTrue(u.gift1Getted);
		assertEquals(3000, u.credits.getValue(), 0);
		assertFalse(offered());
	}

	private static boolean offered() {
		return LSDefenseCover.notifications.stream().anyMatch(n -> n instanceof Gifts2_Commander1);
	}
}
