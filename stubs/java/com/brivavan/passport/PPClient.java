// Stands in for the sign-in (passport) service client. It reaches no service: it keeps the
// accounts registered through it in memory, answers 200 for a new one (LSClient then registers
// with the game server) and 201 for a taken one.
package com.brivavan.passport;

import com.brivavan.engine.util.Callback;

import java.util.HashSet;
import java.util.Set;

public class PPClient {
	private final Set<String> accounts = new HashSet<String>();

	public PPClient(int language, int gameId) {
	}

	public void setGameId(int gameId) {
	}

	public void register(String account, String password, String email, String nick, int sex, String imei, Callback callback, boolean silence) {
		boolean added;
		synchronized (accounts) {
			added = accounts.add(account);
		}
		callback.callback(added ? 200 : 201);
	}
}
