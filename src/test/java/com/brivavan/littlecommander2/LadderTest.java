/*
 * Every test builds on registerThree, which registers three accounts from one client, setting
 * client.user's honour before each register call; Bravo, registered last, is left as client.user.
 * The board tests compare the nick-and-rank string that ranks builds, where 800 is success and 801
 * failure. The challenge tests open the Ladder screen by tapping rows, start a battle against
 * Alpha, then finish or lose it on the render thread and check crystals, credits, modules, honour
 * and the win and loss counts.
 */
package com.brivavan.littlecommander2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.brivavan.littlecommander2.bean.User;
import com.brivavan.littlecommander2.entity.UserInfo;
import com.brivavan.littlecommander2.lan.Lan;

import org.junit.Test;

import java.util.ArrayList;

/**
 * The ladder, its challenges and the two leaderboards, from three accounts: Alpha and the player
 * Bravo with equal power and honour, Charlie below them.
 */
public class LadderTest extends NetTestBase {

	private void registerThree() throws Exception {
		start();
		// Honour is set before each register call: 40 for Alpha, 10 for Charlie, 40 for Bravo,
		// which makes the tie between Alpha and Bravo.
		client.user.user_honor.setValue(40);
		assertEquals(200, register("alpha01", "Alpha", 50));
		client.user.user_honor.setValue(10);
		assertEquals(200, register("charlie01", "Charlie", 10));
		client.user.user_honor.setValue(40);
		assertEquals(200, register("bravo01", "Bravo", 50));
	}

	private static String ranks(ArrayList<UserInfo> list) {
		// Pairs each nick with its global rank, separated by spaces, for example "Alpha 1 Charlie
		// 3"; trim drops the trailing space.
		StringBuilder s = new StringBuilder();
		for (UserInfo u : list)
			s.append(u.user_nick).append(' ').append(u.user_global_rank).append(' ');
		return s.toString().trim();
	}

	@Test
	public void ladderListsTheOthersNearThePlayer() throws Exception {
		registerThree();
		assertEquals(800, await(c -> client.getLadderData(client.user.user_id, client.user.getPowerValue(), c)));
		// The player Bravo is not in his own ladder list. Alpha ties him at rank 1, and Charlie is
		// 3, not 2, because the tie uses up two places.
		assertEquals("Alpha 1 Charlie 3", ranks(client.ladderBean));
		assertEquals(1, client.user.user_rank);
	}

	@Test
	public void powerBoardSharesTiedRanks() throws Exception {
		registerThree();
		assertEquals(800, await(c -> client.getRankData(c)));
		// The tie for 1 is shared, and the next rank skips to 3.
		assertEquals("Alpha 1 Bravo 1 Charlie 3", ranks(client.leaderboardBean));
		assertEquals(1, client.user.user_rank);
		// within 10 s the board comes from what was fetched
		server.stop();
		server = null;
		// With no server, the call still returns 800 and all three entries, which shows the board
		// is served from the earlier fetch.
		assertEquals(800, await(c -> client.getRankData(c)));
		assertEquals(3, client.leaderboardBean.size());
	}

	@Test
	public void honourBoardSharesTiedRanks() throws Exception {
		registerThree();
		assertEquals(800, await(c -> client.getRankHonorData(c)));
		assertEquals("Alpha 1 Bravo 1 Charlie 3", ranks(client.honorBean));
		assertEquals(1, client.user.user_honor_rank);
	}

	@Test
	public void ladderWithoutAnAccountHereShowsTheFailure() throws Exception {
		start();
		// No account was registered in this run, so the ladder request fails with 801 and the
		// ladder toast.
		assertEquals(801, await(c -> client.getLadderData(client.user.user_id, client.user.getPowerValue(), c)));
		assertTrue(handler.toasts.contains(Lan.ladderInfo[0]));
	}

	/**
	 * The text of the ladder row for challenging Alpha: the label, Alpha's force name, then the
	 * nick, separated by two spaces each.
	 */
	private static final String CHALLENGE_ALPHA = Lan.ladder[6] + "  " + Lan.forceNameFS[0] + "  Alpha";

	/** Opens the Ladder screen from the main screen, with crystals and ladder points as given. */
	private void openLadder(float crystals, int points) throws Exception {
		registerThree();
		ArchiveTest.putRewardAside();
		HeadlessGame.run(() -> {
			client.user.crystals.setValue(crystals);
			// activeSumLadder is a byte field, so the int argument needs the cast.
			client.user.activeSumLadder = (byte) points;
		});
		ShopTest.tapRow(Lan.gameMode[2]);
		// The row shows only after the ladder data has arrived, so waiting for it waits for the
		// fetch.
		HeadlessGame.waitFor(() -> ShopTest.row(CHALLENGE_ALPHA) >= 0, 15000);
	}

	/** Bravo challenges Alpha (rank 0, 50 wins, same force) and the battle starts. */
	private LSDefenseMapManager challengeAlpha() throws Exception {
		// 1000 crystals and 2 points; starting the battle takes 50 crystals and one point, leaving
		// 950 and 1.
		openLadder(1000, 2);
		ShopTest.tapRow(CHALLENGE_ALPHA);
		HeadlessGame.waitFor(() -> main.game.currSubSys == main.game.mm && !main.game.showLoading, 20000);
		LSDefenseMapManager mm = main.game.mm;
		HeadlessGame.run(() -> {
			assertEquals(2, mm.gameType);
			assertEquals(1000 - 50, client.user.crystals.getValue(), 0);
			assertEquals(1, client.user.activeSumLadder);
		});
		return mm;
	}

	private static int moduleCount(User u) {
		// The sum of every module's count, so that a reward of one module of any kind shows as +1.
		int n = 0;
		for (int i = 0; i < u.modules.length; i++)
			n += u.modules[i].sum.getValue();
		return n;
	}

	@Test
	public void wonChallengeBringsTheRewards() throws Exception {
		LSDefenseMapManager mm = challengeAlpha();
		HeadlessGame.run(() -> {
			User u = client.user;
			int modules = moduleCount(u);
			mm.finishGame(true, false);
			// The 950 left after the cost, plus 100 for the win.
			assertEquals(950 + 100, u.crystals.getValue(), 0);
			// a fifth of Alpha's power, 1000 + 8 per win
			assertEquals(1400 / 5, u.credits.getValue(), 0);
			assertEquals(modules + 1, moduleCount(u));
			// A win lowers Bravo's honour from 40 to 30.
			assertEquals(40 - 10, u.user_honor.getValue());
			assertEquals(51, u.ladderWin);
		});
	}

	@Test
	public void lostChallengeCountsALoss() throws Exception {
		LSDefenseMapManager mm = challengeAlpha();
		HeadlessGame.run(() -> {
			// Taking all the starting life ends the battle as lost: one loss counts, and crystals,
			// credits, honour and wins stay where the challenge left them.
			mm.subLife(LSDefenseMapManager.START_LIFE);
			assertEquals(1, client.user.ladderLose);
			assertEquals(50, client.user.ladderWin);
			assertEquals(950, client.user.crystals.getValue(), 0);
			assertEquals(0, client.user.credits.getValue(), 0);
			assertEquals(40, client.user.user_honor.getValue());
		});
	}

	@Test
	public void challengeWithoutPointsOrCrystalsIsRefused() throws Exception {
		openLadder(1000, 0);
		ShopTest.tapRow(CHALLENGE_ALPHA);
		// With zero points the challenge is refused with a toast before any crystals are spent.
		assertTrue(handler.toasts.contains(Lan.youneedmoreactive));
		HeadlessGame.run(() -> {
			assertEquals(1000, client.user.crystals.getValue(), 0);
			// 49 crystals, one below the cost of 50, with one point available.
			client.user.crystals.setValue(49);
			client.user.activeSumLadder = 1;
		});
		ShopTest.tapRow(CHALLENGE_ALPHA);
		HeadlessGame.run(() -> {
			// Too few crystals opens the crystal shop instead. Nothing is spent, the point is kept
			// and the cover stays current.
			assertTrue(main.game.cover.showBuyCrystals);
			assertEquals(49, client.user.crystals.getValue(), 0);
			assertEquals(1, client.user.activeSumLadder);
			assertSame(main.game.cover, main.game.currSubSys);
		});
	}
}
