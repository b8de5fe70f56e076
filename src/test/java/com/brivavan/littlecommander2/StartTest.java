/*
 * Starts the program headless with a plain handler, follows it from the loading screen to the
 * cover and checks that frames keep being rendered and the HUD is drawn.
 */
package com.brivavan.littlecommander2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.brivavan.android.StageApplicationAdapter;

import org.junit.After;
import org.junit.Test;

/** The program starts as on the desktop: the loading screen runs and the cover follows. */
public class StartTest {

	@After
	public void tearDown() throws Exception {
		HeadlessGame.stop();
	}

	@Test
	public void loadingEndsOnTheCover() throws Exception {
		final LSDefenseMain main = HeadlessGame.start(new ILSDefenseHandlerAdapter());
		// Waiting for the loading screen first keeps the next wait from passing before loading has
		// even started.
		HeadlessGame.waitFor(() -> main.game != null && main.game.showLoading, 20000);
		HeadlessGame.waitFor(() -> !main.game.showLoading, 20000);
		HeadlessGame.run(() -> {
			assertSame(LSDefenseMain.instance, main);
			assertSame(main.game.cover, main.game.currSubSys);
			assertEquals(100, main.game.loadingProgress);
			assertFalse(main.isChinaChannel());
		});
		// The frame count is taken here, so more than five new frames must follow.
		final int rendered = StageApplicationAdapter.renderTimes;
		HeadlessGame.waitFor(() -> StageApplicationAdapter.renderTimes > rendered + 5, 5000);
		HeadlessGame.run(() -> assertTrue(main.game.hudRender > 0));
	}
}
