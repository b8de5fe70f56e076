package com.brivavan.littlecommander2;

import com.brivavan.engine.util.Callback;
import com.brivavan.littlecommander2.bean.User;
import com.brivavan.littlecommander2.net.LSClient;
import com.brivavan.littlecommander2.server.StandInServer;

import org.junit.After;
import org.junit.Before;

import java.io.File;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/** The program started headless beside the in-process stand-in server, with a fresh home. */
public abstract class NetTestBase {
	StandInServer server;
	ArchiveTest.Toasts handler;
	LSDefenseMain main;
	LSClient client;

	@Before
	public void setUp() throws Exception {
		HeadlessGame.clearHome();
		server = new StandInServer(8080, gamevars());
		server.start();
	}

	File gamevars() throws Exception {
		return new File("stubs/gamevars");
	}

	@After
	public void tearDown() throws Exception {
		HeadlessGame.stop();
		if (server != null)
			server.stop();
	}

	/** Starts the program and waits for its cover. */
	void start() throws Exception {
		handler = new ArchiveTest.Toasts();
		main = HeadlessGame.start(handler);
		HeadlessGame.waitFor(() -> main.game != null && !main.game.showLoading, 20000);
		client = main.game.cover.client;
	}

	/** Calls a client method from the render thread and waits for the code its callback gets. */
	static int await(Consumer<Callback> request) throws Exception {
		final CompletableFuture<Integer> code = new CompletableFuture<Integer>();
		HeadlessGame.run(() -> request.accept(new Callback() {
			@Override
			public void callback(int c) {
				code.complete(c);
			}
		}));
		return code.get(15, TimeUnit.SECONDS);
	}

	/** Registers the player under this account and nick (password "secret1"), with ladderWin wins. */
	int register(String account, String nick, int wins) throws Exception {
		User u = client.user;
		u.user_account = account;
		u.user_password = "secret1";
		u.user_email = account + "@mail.example";
		u.user_nick = nick;
		u.ladderWin = wins;
		return await(c -> client.register(main.game.cover.getAvatarByte(), c, false, false));
	}
}
