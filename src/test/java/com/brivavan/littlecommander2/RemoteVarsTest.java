package com.brivavan.littlecommander2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.brivavan.remote.servervars.RemoteClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;

/** Server variables: the served lc2.htm is applied at start, and from the cache without a server. */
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
}
