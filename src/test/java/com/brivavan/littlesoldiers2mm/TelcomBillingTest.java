package com.brivavan.littlesoldiers2mm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import cn.egame.terminal.paysdk.EgamePay;

import com.brivavan.engine.storage.DataBase;
import com.brivavan.littlecommander2.HeadlessGame;
import com.brivavan.littlecommander2.LSDefenseMain;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.Statics;
import com.brivavan.littlecommander2.bean.User;
import com.brivavan.littlecommander2.enemy.BaseEnemy;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.tower.T16_LightTurret;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The China Telecom build: purchases through the billing SDK, granted in the Chinese game. */
@RunWith(RobolectricTestRunner.class)
public class TelcomBillingTest {
	private Activity activity;
	private LSDefenseMain main;

	@Before
	public void setUp() throws Exception {
		// Static flags set by an earlier test would otherwise decide this test's payments.
		EgamePay.setPaying(false);
		Statics.TWO_FOR_ONE = false;
		HeadlessGame.clearHome();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// TelcomBilling needs the activity before the program starts buying through it.
		TelcomBilling.init(activity);
		main = HeadlessGame.start(new TelcomHandler());
		HeadlessGame.waitFor(() -> main.game != null && !main.game.showLoading, 20000);
	}

	@After
	public void tearDown() throws Exception {
		EgamePay.setPaying(false);
		HeadlessGame.stop();
	}

	/** Buys item id as the shop does, from the render thread, and lets the UI thread run it. */
	private User buy(int id) throws Exception {
		HeadlessGame.run(() -> main.handler.buy(id));
		// The purchase result is handled on the main looper; without idling it, the assertions
		// below would see the state from before the purchase.
		shadowOf(Looper.getMainLooper()).idle();
		return main.game.cover.client.user;
	}

	@Test
	public void purchasesGrantOnlyWhenPaid() throws Exception {
		assertEquals(Lan.TYPE_CN_ZH, Lan.TYPE);
		User u = main.game.cover.client.user;
		float credits = u.credits.getValue();
		// With paying off, the purchase fails: no credits and no gift flag.
		buy(0);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("支付失败"));
		assertEquals(credits, u.credits.getValue(), 0);
		assertFalse(u.giftsGetted[User.GIFT_CREDITS]);

		EgamePay.setPaying(true);
		buy(0);
		assertEquals(credits + 3000, u.credits.getValue(), 0);
		assertEquals("购买成功，获得3000点券", ShadowToast.getTextOfLatestToast());
		// With TWO_FOR_ONE set, item 0 grants 6000 instead of 3000 (credits + 3000 to credits +
		// 9000), and the flag is used up.
		Statics.TWO_FOR_ONE = true;
		buy(0);
		assertEquals(credits + 9000, u.credits.getValue(), 0);
		assertFalse(Statics.TWO_FOR_ONE);

		float crystals = u.crystals.getValue();
		// Item 12 adds 10000 credits (9000 to 19000), 1000 crystals and modules 0 and 121.
		buy(12);
		assertEquals(credits + 19000, u.credits.getValue(), 0);
		assertEquals(crystals + 1000, u.crystals.getValue(), 0);
		assertEquals(1, u.modules[0].sum.getValue());
		assertEquals(1, u.modules[121].sum.getValue());
		assertTrue(u.gift0Getted);
		assertTrue(ShadowToast.getTextOfLatestToast().contains(Lan.moduleName[121]));

		TelcomBilling.sdkExit();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void boughtTowerFightsFromTheBar() throws Exception {
		EgamePay.setPaying(true);
		User u = buy(16);
		assertTrue(u.towerConfigs[16].available);
		// The saved user record is read back with anti-crack on, so the purchase is checked on
		// disk, not only in memory.
		DataBase db = new DataBase("brivavan/littlecommander2/", Statics.levelRecUserInfo);
		db.setAntiCrack(true);
		User saved = new User();
		saved.read(new DataInputStream(new ByteArrayInputStream(db.getCrackedRec())), false);
		assertTrue(saved.towerConfigs[16].available);

		// The bought tower is put into slot 3 of the battle bar before the battle loads.
		u.selectedTowers[3] = 16;
		LSDefenseMapManager mm = main.game.mm;
		HeadlessGame.run(() -> mm.startLocalGame());
		HeadlessGame.waitFor(() -> main.game.currSubSys == mm && !main.game.showLoading, 20000);
		boolean hurt = HeadlessGame.call(() -> {
			// the bar's slot 3, then the map: tower 16 on tiles (3, 6) to (4, 7), below the way
			mm.HUDPointerPressed(300, 450, 0);
			mm.HUDPointerReleased(300, 450, 0);
			mm.HUDPointerPressed(160, 280, 0);
			mm.HUDPointerReleased(160, 280, 0);
			assertTrue(mm.map.roleList.stream().anyMatch(r -> r instanceof T16_LightTurret));
			// Up to 1000 ticks; the check ends once any enemy is below its maxHp.
			for (int i = 0; i < 1000; i++) {
				main.game.logic();
				for (BaseEnemy e : mm.enemies)
					if (e.hp < e.maxHp)
						return true;
			}
			return false;
		});
		assertTrue(hurt);
	}
}
