// Stands in for the game's servers: the game server that LSClient/NetClient post their commands to
// (http://IP:8080/lc2/N) and the server-vars server that RemoteClient reads
// (http://IP:8080/gamevars/NAME, files of stubs/gamevars/). It listens on 127.0.0.1 only and keeps
// accounts, archives, avatars, statistics and force uploads in memory.
package com.brivavan.littlecommander2.server;

import com.brivavan.littlecommander2.entity.CountryInfo;
import com.brivavan.littlecommander2.entity.ServerInfo;
import com.brivavan.littlecommander2.entity.TileForces;
import com.brivavan.littlecommander2.entity.UserInfo;
import com.brivavan.littlecommander2.net.LSClient;
import com.brivavan.littlecommander2.util.StreamUtils;
import com.brivavan.util.CatMD5;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class StandInServer {
	// The params of base info and log-in: the keys LSClient and ProWorldWarDialog read, with the
	// code's defaults (a test may serve another value).
	public static final String[][] PARAMS = { { "login_msg", "" }, { "diff_base_value", "1.0" }, { "archive_update_secs", "600" }, { "userdata_update_secs", "600" },
			{ "local_life_add", "15" }, { "ladder_life_add", "20" }, { "battle_life_add", "30" }, { "auto_register_prob", "0" }, { "force_add_base", "1.0" } };
	static final int TILES = 60;
	static final int LIST_SIZE = 100;
	static final int LADDER_SIZE = 10;

	static class Account {
		UserInfo info;
		byte[] archive;
		byte[] avatar = new byte[0];
	}

	private final HttpServer http;
	private final File gamevars;
	private final String address;
	private final ArrayList<Account> accounts = new ArrayList<Account>();
	private int nextUserId = 1;
	// Per area: the owner force, the power of each force, and the power each user uploaded for a
	// force (at tile * 3 + force).
	private final int[] tileOwner = new int[TILES];
	private final float[][] tilePower = new float[TILES][3];
	private final ArrayList<HashMap<Integer, Float>> tileUsers = new ArrayList<HashMap<Integer, Float>>();

	/** gamevars is the folder whose files /gamevars/NAME serves. */
	public StandInServer(int port, File gamevars) throws IOException {
		this.gamevars = gamevars;
		InetAddress loopback = InetAddress.getLoopbackAddress();
		address = loopback.getHostAddress();
		for (int i = 0; i < TILES; i++)
			tileOwner[i] = i % 3;
		for (int i = 0; i < TILES * 3; i++)
			tileUsers.add(new HashMap<Integer, Float>());
		http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
		http.createContext("/gamevars/", new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				serveVars(ex);
			}
		});
		http.createContext("/lc2/", new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				serveCommand(ex);
			}
		});
	}

	public void start() {
		http.start();
	}

	public void stop() {
		http.stop(0);
	}

	public static void main(String[] args) throws Exception {
		File dir = new File("stubs/gamevars");
		StandInServer server = new StandInServer(8080, dir);
		server.start();
		System.out.println("Stand-in server on http://" + server.address + ":8080/ (gamevars from " + dir.getAbsolutePath() + ")");
		Thread.currentThread().join();
	}

	private void serveVars(HttpExchange ex) throws IOException {
		String name = ex.getRequestURI().getPath().substring("/gamevars/".length());
		File file = new File(gamevars, name);
		if (name.equals("") || name.contains("/") || name.contains("\\") || name.startsWith(".") || !file.isFile()) {
			reply(ex, 404, new byte[0]);
			return;
		}
		reply(ex, 200, Files.readAllBytes(file.toPath()));
	}

	private void serveCommand(HttpExchange ex) throws IOException {
		int cmd;
		try {
			cmd = Integer.parseInt(ex.getRequestURI().getPath().substring("/lc2/".length()));
		} catch (NumberFormatException e) {
			reply(ex, 404, new byte[0]);
			return;
		}
		DataInputStream din = new DataInputStream(new ByteArrayInputStream(ex.getRequestBody().readAllBytes()));
		ByteArrayOutputStream bou = new ByteArrayOutputStream();
		DataOutputStream dou = new DataOutputStream(bou);
		try {
			synchronized (this) {
				switch (cmd) {
				case 0:
					uploadForce(din, dou);
					break;
				case 2:
					login(din, dou);
					break;
				case 4:
					register(din, dou);
					break;
				case 5:
					uploadArchive(din, dou);
					break;
				case 6:
					updateUserInfo(din, dou);
					break;
				case 7:
					uploadStatistics(din, dou);
					break;
				case 8:
					baseInfo(din, dou);
					break;
				case 9:
					ladder(din, dou);
					break;
				case 10:
					tiles(din, dou);
					break;
				default:
					reply(ex, 404, new byte[0]);
					return;
				}
			}
			dou.flush();
		} catch (Exception e) {
			// A short or broken request gets no reply body.
			e.printStackTrace();
			reply(ex, 500, new byte[0]);
			return;
		}
		reply(ex, 200, bou.toByteArray());
	}

	/** 8: IMEI → 1000, the country array, the params, the server list. */
	private void baseInfo(DataInputStream din, DataOutputStream dou) throws Exception {
		din.readUTF();
		dou.writeInt(1000);
		writeCountries(dou);
		writeParams(dou);
		// Both built-in server entries (ids as LSClient names them) point at this server.
		ServerInfo[] list = new ServerInfo[2];
		list[0] = new ServerInfo();
		list[0].server_name = "Clash of Powers";
		list[0].server_id = 20001;
		list[0].server_location = "USA";
		list[1] = new ServerInfo();
		list[1].server_name = "世界爭霸";
		list[1].server_id = 20002;
		list[1].server_location = "CN";
		dou.writeInt(list.length);
		for (int i = 0; i < list.length; i++) {
			list[i].server_ip = address;
			StreamUtils.write(dou, list[i]);
		}
	}

	/**
	 * 2: account, password, archive number, avatar MD5 → 101 (no such account or wrong password), or
	 * 100, UserInfo, the archive when it is newer than the sent number, the avatar when its MD5
	 * differs, the country array, the params.
	 */
	private void login(DataInputStream din, DataOutputStream dou) throws Exception {
		String account = din.readUTF();
		String password = din.readUTF();
		int archiveNo = din.readInt();
		String avatarCRC = din.readUTF();
		Account a = findByAccount(account);
		if (a == null || !a.info.user_password.equals(password)) {
			dou.writeInt(101);
			return;
		}
		dou.writeInt(100);
		StreamUtils.write(dou, a.info);
		if (a.archive != null && a.info.arvhive_no > archiveNo) {
			dou.writeInt(a.archive.length);
			dou.write(a.archive);
		} else {
			dou.writeInt(0);
		}
		if (a.avatar.length > 0 && !CatMD5.getMD5ofStr(a.avatar).equalsIgnoreCase(avatarCRC)) {
			dou.writeInt(a.avatar.length);
			dou.write(a.avatar);
		} else {
			dou.writeInt(0);
		}
		writeCountries(dou);
		writeParams(dou);
	}

	/** 4: UserInfo (registerInfos), avatar → status (200, 201 taken account, 203 taken nick), user id. */
	private void register(DataInputStream din, DataOutputStream dou) throws Exception {
		UserInfo info = (UserInfo) StreamUtils.read(din, UserInfo.class, LSClient.registerInfos);
		byte[] avatar = readBytes(din);
		int status = 200;
		if (findByAccount(info.user_account) != null)
			status = 201;
		else if (findByNick(info.user_nick, -1) != null)
			status = 203;
		if (status != 200) {
			dou.writeInt(status);
			dou.writeInt(0);
			return;
		}
		Account a = new Account();
		info.user_id = nextUserId++;
		a.info = info;
		a.avatar = avatar;
		accounts.add(a);
		dou.writeInt(200);
		dou.writeInt(info.user_id);
	}

	/** 5: user id, archive number, archive → 300, or 301 for no such account. */
	private void uploadArchive(DataInputStream din, DataOutputStream dou) throws Exception {
		int userId = din.readInt();
		int archiveNo = din.readInt();
		byte[] archive = readBytes(din);
		Account a = findById(userId);
		if (a == null) {
			dou.writeInt(301);
			return;
		}
		a.archive = archive;
		a.info.arvhive_no = archiveNo;
		dou.writeInt(300);
	}

	/** 6: UserInfo (updateInfos), avatar → 300, 301 no such account, 304 taken nick. */
	private void updateUserInfo(DataInputStream din, DataOutputStream dou) throws Exception {
		UserInfo info = (UserInfo) StreamUtils.read(din, UserInfo.class, LSClient.updateInfos);
		byte[] avatar = readBytes(din);
		Account a = findById(info.user_id);
		if (a == null) {
			dou.writeInt(301);
			return;
		}
		if (findByNick(info.user_nick, info.user_id) != null) {
			dou.writeInt(304);
			return;
		}
		copy(info, a.info, LSClient.updateInfos);
		if (avatar.length > 0)
			a.avatar = avatar;
		dou.writeInt(300);
	}

	/** 7: UserInfo (updateDatas) → 300, or 301 for no such account. */
	private void uploadStatistics(DataInputStream din, DataOutputStream dou) throws Exception {
		UserInfo info = (UserInfo) StreamUtils.read(din, UserInfo.class, LSClient.updateDatas);
		Account a = findById(info.user_id);
		if (a == null) {
			dou.writeInt(301);
			return;
		}
		copy(info, a.info, LSClient.updateDatas);
		dou.writeInt(300);
	}

	/**
	 * 9: user id, type, value → 800, the rank of the value, the entries (ladderInfos). Type 0: the
	 * players nearest the sent power, by power falling; type 1: by power and type 2: by honour,
	 * rising (the client turns the list round). 801 for type 0 (the ladder, sent with the player's
	 * id) when the player has no account here.
	 */
	private void ladder(DataInputStream din, DataOutputStream dou) throws Exception {
		int userId = din.readInt();
		final int type = din.readInt();
		final int value = din.readInt();
		if (type == 0 && findById(userId) == null) {
			dou.writeInt(801);
			return;
		}
		ArrayList<UserInfo> list = new ArrayList<UserInfo>();
		for (int i = 0; i < accounts.size(); i++) {
			UserInfo info = accounts.get(i).info;
			info.user_global_rank = rank(type, key(type, info));
			list.add(info);
		}
		// Highest first.
		list.sort(new Comparator<UserInfo>() {
			@Override
			public int compare(UserInfo a, UserInfo b) {
				return Double.compare(key(type, b), key(type, a));
			}
		});
		if (type == 0) {
			ArrayList<UserInfo> near = new ArrayList<UserInfo>(list);
			near.sort(new Comparator<UserInfo>() {
				@Override
				public int compare(UserInfo a, UserInfo b) {
					return Double.compare(Math.abs(key(type, a) - value), Math.abs(key(type, b) - value));
				}
			});
			list.retainAll(near.subList(0, Math.min(LADDER_SIZE, near.size())));
		} else {
			list = new ArrayList<UserInfo>(list.subList(0, Math.min(LIST_SIZE, list.size())));
			Collections.reverse(list);
		}
		dou.writeInt(800);
		dou.writeInt(rank(type, value));
		dou.writeInt(list.size());
		for (int i = 0; i < list.size(); i++)
			StreamUtils.write(dou, list.get(i), LSClient.ladderInfos);
	}

	private double key(int type, UserInfo info) {
		return type == 2 ? info.user_honor : info.user_power;
	}

	/** One more than the number of players above value (ties share a rank). */
	private int rank(int type, double value) {
		int rank = 1;
		for (int i = 0; i < accounts.size(); i++)
			if (key(type, accounts.get(i).info) > value)
				rank++;
		return rank;
	}

	/** 0: user id, area, force, power → 500, or 501 for no such account. */
	private void uploadForce(DataInputStream din, DataOutputStream dou) throws Exception {
		int userId = din.readInt();
		int tile = din.readInt();
		int force = din.readInt();
		float power = din.readFloat();
		if (findById(userId) == null) {
			dou.writeInt(501);
			return;
		}
		tilePower[tile][force] += power;
		HashMap<Integer, Float> users = tileUsers.get(tile * 3 + force);
		Float sum = users.get(userId);
		users.put(userId, (sum == null ? 0 : sum) + power);
		// The area passes to a force whose power has risen above the owner's.
		if (tilePower[tile][force] > tilePower[tile][tileOwner[tile]])
			tileOwner[tile] = force;
		dou.writeInt(500);
	}

	/**
	 * 10: force → 500, 60 areas (sendForceVar2): owner force, area, the powers, and the lord (the
	 * player of the owner force who uploaded most there) with avatar and nick.
	 */
	private void tiles(DataInputStream din, DataOutputStream dou) throws Exception {
		din.readInt();
		dou.writeInt(500);
		dou.writeInt(TILES);
		for (int i = 0; i < TILES; i++) {
			TileForces tf = new TileForces();
			tf.force = tileOwner[i];
			tf.id = i;
			tf.power0 = tilePower[i][0];
			tf.power1 = tilePower[i][1];
			tf.power2 = tilePower[i][2];
			Account lord = null;
			float most = 0;
			HashMap<Integer, Float> users = tileUsers.get(i * 3 + tileOwner[i]);
			for (Integer userId : users.keySet()) {
				Account a = findById(userId);
				if (a != null && users.get(userId) > most) {
					lord = a;
					most = users.get(userId);
				}
			}
			if (lord != null) {
				tf.user_avatar = lord.avatar;
				tf.user_id = lord.info.user_id;
				tf.user_nick = lord.info.user_nick;
			}
			StreamUtils.write(dou, tf, LSClient.sendForceVar2);
		}
	}

	/** Yesterday's country data as one entry: the players of each force and the areas it owns. */
	private void writeCountries(DataOutputStream dou) throws Exception {
		CountryInfo info = new CountryInfo();
		for (int i = 0; i < accounts.size(); i++) {
			int force = accounts.get(i).info.user_force;
			if (force == 0)
				info.people0++;
			else if (force == 1)
				info.people1++;
			else if (force == 2)
				info.people2++;
		}
		for (int i = 0; i < TILES; i++) {
			if (tileOwner[i] == 0)
				info.tile_sum0++;
			else if (tileOwner[i] == 1)
				info.tile_sum1++;
			else
				info.tile_sum2++;
		}
		dou.writeInt(1);
		StreamUtils.write(dou, info);
	}

	private void writeParams(DataOutputStream dou) throws IOException {
		dou.writeInt(PARAMS.length);
		for (int i = 0; i < PARAMS.length; i++) {
			dou.writeUTF(PARAMS[i][0]);
			dou.writeUTF(PARAMS[i][1]);
		}
	}

	private Account findById(int userId) {
		for (int i = 0; i < accounts.size(); i++)
			if (accounts.get(i).info.user_id == userId)
				return accounts.get(i);
		return null;
	}

	private Account findByAccount(String account) {
		for (int i = 0; i < accounts.size(); i++)
			if (accounts.get(i).info.user_account.equalsIgnoreCase(account))
				return accounts.get(i);
		return null;
	}

	/** An account other than exceptId with this nick (the client matches nicks ignoring case). */
	private Account findByNick(String nick, int exceptId) {
		for (int i = 0; i < accounts.size(); i++) {
			UserInfo info = accounts.get(i).info;
			if (info.user_id != exceptId && info.user_nick.equalsIgnoreCase(nick))
				return accounts.get(i);
		}
		return null;
	}

	/** Copies the named fields, as the client sent them, into the stored info. */
	private static void copy(UserInfo from, UserInfo to, String[] fields) throws Exception {
		for (int i = 0; i < fields.length; i++) {
			Field f = UserInfo.class.getField(fields[i]);
			f.set(to, f.get(from));
		}
	}

	private static byte[] readBytes(DataInputStream din) throws IOException {
		byte[] b = new byte[din.readInt()];
		din.readFully(b);
		return b;
	}

	private static void reply(HttpExchange ex, int code, byte[] body) throws IOException {
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}
}
