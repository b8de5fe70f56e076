package com.brivavan.littlecommander2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivavan.littlecommander2.def.LevelData;
import com.brivavan.littlecommander2.enemy.BaseEnemy;
import com.brivavan.littlecommander2.server.StandInServer;
import com.brivavan.remote.servervars.RemoteClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;

/**
 * Values the servers hand the program: the served lc2.htm is applied at start, and from the cache
 * without a server; the game server's params reach the battle.
 */
public class RemoteVarsTest extends NetTestBase {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Override
	File gamevars() throws Exception {
		File dir = folder.newFolder();
		Files.write(new File(dir, "lc2.htm").toPath(), "menu_4=about\r\nshow_gift_novice=false\r\n".getBytes("UTF-8"));
		return dir;
	}

	private void startAndFetch() throws Exception {
		start();
		final RemoteClient vars = LSDefenseGame.values;
		HeadlessGame.waitFor(() -> vars.finished, 20000);
	}

	@Test
	public void servedValuesAreAppliedAndCached() throws Exception {
		startAndFetch();
		assertEquals("about", main.game.cover.menuFunction[3]);
		assertFalse(Statics.show_gift_novice);
		server.stop();
		server = null;
		HeadlessGame.stop();
		Statics.show_gift_novice = true;
		startAndFetch();
		assertEquals("about", main.game.cover.menuFunction[3]);
		assertFalse(Statics.show_gift_novice);
	}

	/**
	 * A new player's first start fetches the params; diff_base_value scales the enemies' HP, once:
	 * a unit comes with the HP of the wave's schedule (which the preview shows).
	 */
	@Test
	public void servedDifficultyScalesEnemyHp() throws Exception {
		StandInServer.PARAMS[1][1] = "2.0";
		try {
			start();
			HeadlessGame.waitFor(() -> LevelData.baseDiffOrg == 2.0, 20000);
			LocalGameTest.main = main;
			LSDefenseMapManager mm = LocalGameTest.battle(0, 0);
			assertTrue(LocalGameTest.ticks(1000, () -> !mm.enemies.isEmpty()));
			HeadlessGame.run(() -> {
				BaseEnemy e = mm.enemies.get(0);
				assertEquals(mm.handler.hp[0] * (e.superEnemy ? 2 : 1), e.maxHp, 0.5f);
				LevelData.baseDiff = 1.0;
				mm.handler.getEnemyHP_Sum(mm.handler.e_ids, 0);
				assertEquals(mm.handler.hp[0], 2 * mm.handler.e_hp[0], 10);
			});
		} finally {
			StandInServer.PARAMS[1][1] = "1.0";
			LevelData.baseDiffOrg = 1.0;
		}
	}
}
