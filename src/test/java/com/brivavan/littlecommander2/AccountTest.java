/*
 * Drives LSClient's account calls against a local server and checks the status codes that await
 * returns: 200 and 201 for registering, 100, 101 and 102 for logging in, 300 for uploads and user
 * info. A test can call start() several times; whatever the program saved under the home directory
 * is what the next start reads. That lets one test log in again from the saved record, or put an
 * older archive back before the next start. The last test stops the shared server and binds a raw
 * HttpServer on the same loopback port, one that ends each reply after its status int.
 */
package com.brivavan.littlecommander2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.brivavan.engine.util.Callback;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.net.LSClient;
import com.brivavan.littlecommander2.notify.Dialog;
import com.brivavan.littlecommander2.notify.SelectArchived;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;

/** The online account: register, log in, keep the archive on the server, change the nick. */
public class AccountTest extends NetTestBase {

	private FileHandle record() {
		// The saved user record on external storage, the same path that ArchiveTest's
		// damaged-record test edits.
		return Gdx.files.external("brivavan/littlecommander2/" + Statics.levelRecUserInfo);
	}

	@Test
	public void registerThenLogInAtNextStart() throws Exception {
		start();
		assertEquals(200, register("alpha01", "Alpha", 0));
		assertTrue(handler.toasts.contains(Lan.registerInfo[0]));
		// Saving puts the registered account into the local record, which the next start reads.
		HeadlessGame.run(() -> client.saveUserData(false));
		start();
		// No login call is made here: the second start logs in by itself from the saved record,
		// and the login toast shows it.
		HeadlessGame.waitFor(() -> handler.toasts.contains(Lan.loginInfo[0]), 10000);
		assertTrue(client.userLogined);
		assertEquals("Alpha", client.user.user_nick);
	}

	/**
	 * New User on the account screen, typed in and in the second force: the server gives the force
	 * back to a fresh home, and Hegemony refuses an area the force owns.
	 */
	@Test
	public void newUserChoosesAForce() throws Exception {
		start();
		ArchiveTest.putRewardAside();
		// Setting the state jumps straight to the account screen, without tapping through the
		// cover.
		HeadlessGame.run(() -> main.game.cover.state = LSDefenseCover.STATE_ACCOUNT);
		// Answers for the next four text boxes in order: account, password, mail and nick. The
		// login below uses the same account and password.
		HeadlessGame.typed.addAll(List.of("alpha01", "secret1", "a@mail.example", "Alpha"));
		ShopTest.tapRow(Lan.newUser);
		HeadlessGame.waitFor(() -> main.game.cover.state == LSDefenseCover.STATE_FORCE, 5000);
		ShopTest.tapRow(Lan.forceName[1]);
		ShopTest.tapFirstButton();
		HeadlessGame.waitFor(() -> handler.toasts.contains(Lan.registerInfo[0]), 10000);
		HeadlessGame.stop();
		// With the home cleared, the next start has no local record, so the force checked below
		// can only come from the server.
		HeadlessGame.clearHome();
		start();
		ArchiveTest.putRewardAside();
		assertEquals(100, await(c -> client.login("alpha01", "secret1", 0, "", false, c)));
		assertEquals(1, client.user.user_force);
		ShopTest.tapRow(Lan.gameMode[1]);
		// Waits until the Hegemony screen has fetched area 1, which the force check below relies
		// on.
		HeadlessGame.waitFor(() -> client.tilesForce[1] != null, 10000);
		ShopTest.tapRow(Lan.mapName[61]);
		assertTrue(handler.toasts.contains(Lan.cantattackself));
	}

	@Test
	public void newerArchiveIsOfferedAtLogIn() throws Exception {
		start();
		assertEquals(200, register("alpha01", "Alpha", 0));
		HeadlessGame.run(() -> client.saveUserData(false));
		// The record is copied before the credits change, so it holds the older archive.
		byte[] older = record().readBytes();
		client.user.credits.setValue(4321);
		assertEquals(300, await(c -> client.uploadArchiveImmediately(c)));
		// The same account starts on a device holding the older archive.
		HeadlessGame.stop();
		// Written back only after the program stopped, so the next start reads this older copy.
		record().writeBytes(older, false);
		start();
		// Zero credits after the start shows the older local archive was loaded, before any choice
		// is made.
		assertEquals(0, client.user.credits.getValue(), 0);
		HeadlessGame.waitFor(() -> LSDefenseCover.notifications.stream().anyMatch(d -> d instanceof SelectArchived), 10000);
		HeadlessGame.run(() -> {
			Dialog d = LSDefenseCover.notifications.stream().filter(n -> n instanceof SelectArchived).findFirst().get();
			// the right button: the server's archive
			d.HUDPointerPressed(500, 354, 0);
			d.HUDPointerReleased(500, 354, 0);
		});
		HeadlessGame.waitFor(() -> handler.toasts.contains(Lan.loginInfo[0]), 10000);
		// 4321 is the value uploaded before the restart, so the server's archive replaced the
		// local one.
		assertEquals(4321, (int) client.user.credits.getValue());
	}

	@Test
	public void changeOfNickIsKeptOnTheServer() throws Exception {
		start();
		assertEquals(200, register("alpha01", "Alpha", 0));
		// The cover's own avatar bytes are sent back unchanged, so only the nick differs.
		final byte[] avatar = main.game.cover.getAvatarByte();
		assertEquals(300, await(c -> client.updateUserInfo(client.user.user_id, "secret1", "a@mail.example", "Bravo", avatar, c)));
		assertTrue(handler.toasts.contains(Lan.changeInfo[0]));
		// A fresh login reads the user back, so "Bravo" has to come from the server, not from the
		// local copy.
		assertEquals(100, await(c -> client.login("alpha01", "secret1", 0, "", false, c)));
		assertEquals("Bravo", client.user.user_nick);
	}

	@Test
	public void takenAccountAndWrongPasswordAreRefused() throws Exception {
		start();
		assertEquals(200, register("alpha01", "Alpha", 0));
		// the sign-in service refuses its own taken account
		assertEquals(201, register("alpha01", "Other", 0));
		// Refused at the sign-in service itself, the flag stays false.
		assertFalse(client.passportRegistered);
		// a second device: the sign-in service there takes the account, the game server does not
		start();
		// The same 201 code as above, but now the sign-in service accepted, so the refusal came
		// from the game server.
		assertEquals(201, register("alpha01", "Other", 0));
		assertTrue(client.passportRegistered);
		assertTrue(handler.toasts.contains(Lan.registerInfo[1]));
		// 101 with a wrong password. The failure toast follows and the client stays logged out.
		assertEquals(101, await(c -> client.login("alpha01", "wrong1", 0, "", true, c)));
		assertTrue(handler.toasts.contains(Lan.loginInfo[1]));
		assertFalse(client.userLogined);
	}

	@Test
	public void shortRepliesAreFailures() throws Exception {
		server.stop();
		// The shared server is stopped so that the raw server below can bind the same loopback
		// port, 8080.
		server = null;
		// a server whose replies end after the status
		HttpServer broken = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8080), 0);
		broken.createContext("/lc2/", ex -> {
			ByteArrayOutputStream bou = new ByteArrayOutputStream();
			// Only a status int is sent: 1000 for paths ending in /8, 100 for every other path.
			// Nothing else follows it.
			new DataOutputStream(bou).writeInt(ex.getRequestURI().getPath().endsWith("/8") ? 1000 : 100);
			ex.sendResponseHeaders(200, bou.size());
			ex.getResponseBody().write(bou.toByteArray());
			ex.close();
		});
		broken.start();
		try {
			start();
			// The server sent 100, which a full login reply would carry, yet the short reply turns
			// it into 102.
			assertEquals(102, await(c -> client.login("alpha01", "secret1", 0, "", true, c)));
			assertFalse(client.userLogined);
			// getBaseInfo is reached by reflection with setAccessible, so the test can drive it
			// directly.
			Method baseInfo = LSClient.class.getDeclaredMethod("getBaseInfo", boolean.class, Callback.class);
			baseInfo.setAccessible(true);
			// The server's 1000 comes back as 1001, the failure code for a short reply.
			assertEquals(1001, await(c -> {
				try {
					baseInfo.invoke(client, false, c);
				} catch (Exception e) {
					// Reflection failures are rethrown unchecked so that they still fail the test.
					throw new RuntimeException(e);
				}
			}));
		} finally {
			// Stopped with no delay in the finally block, so the port is freed even when an
			// assertion fails.
			broken.stop(0);
		}
	}
}
