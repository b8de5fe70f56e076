package com.brivavan.littlecommander2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivavan.littlecommander2.entity.UserInfo;
import com.brivavan.littlecommander2.lan.Lan;

import org.junit.Test;

import java.util.ArrayList;

/**
 * The ladder and the two leaderboards, from three accounts: Alpha and the player Bravo with equal
 * power and honour, Charlie below them.
 */
public class LadderTest extends NetTestBase {

	private void registerThree() throws Exception {
		start();
		client.user.user_honor.setValue(40);
		assertEquals(200, register("alpha01", "Alpha", 50));
		client.user.user_honor.setValue(10);
		assertEquals(200, register("charlie01", "Charlie", 10));
		client.user.user_honor.setValue(40);
		assertEquals(200, register("bravo01", "Bravo", 50));
	}

	private static String ranks(ArrayList<UserInfo> list) {
		StringBuilder s = new StringBuilder();
		for (UserInfo u : list)
			s.append(u.user_nick).append(' ').append(u.user_global_rank).append(' ');
		return s.toString().trim();
	}

	@Test
	public void ladderListsTheOthersNearThePlayer() throws Exception {
		registerThree();
		assertEquals(800, await(c -> client.getLadderData(client.user.user_id, client.user.getPowerValue(), c)));
		assertEquals("Alpha 1 Charlie 3", ranks(client.ladderBean));
		assertEquals(1, client.user.user_rank);
	}

	@Test
	public void powerBoardSharesTiedRanks() throws Exception {
		registerThree();
		assertEquals(800, await(c -> client.getRankData(c)));
		assertEquals("Alpha 1 Bravo 1 Charlie 3", ranks(client.leaderboardBean));
		assertEquals(1, client.user.user_rank);
		// within 10 s the board comes from what was fetched
		server.stop();
		server = null;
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
		assertEquals(801, await(c -> client.getLadderData(client.user.user_id, client.user.getPowerValue(), c)));
		assertTrue(handler.toasts.contains(Lan.ladderInfo[0]));
	}
}
