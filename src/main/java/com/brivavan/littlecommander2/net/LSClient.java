/*
 * Keeps the game client's link to its game server: it loads and saves the player archive, logs in
 * and registers, uploads archives and statistics, and fetches tile forces and rankings. Almost
 * every network call runs on its own new thread. Each thread waits in 100 ms steps until the
 * inherited serverReturned flag is set, then opens one HttpURLConnection to a numbered endpoint,
 * writes a DataOutputStream request, reads a status int and more fields, and reports through a
 * Callback. Shared fields such as user, userInfo, values, tilesForce and the key-data flag are
 * read and written by these threads and by render-thread runnables without any locking.
 * loadUserData starts the flow: it fetches base info and then runs login3, while init starts the
 * upload loop that runs for the life of the process.
 */
package com.brivavan.littlecommander2.net;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.brivavan.android.resource.MusicPlayer;
import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.storage.DataBase;
import com.brivavan.engine.util.Callback;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Image;
import com.brivavan.littlecommander2.LSDefenseCover;
import com.brivavan.littlecommander2.LSDefenseMain;
import com.brivavan.littlecommander2.Statics;
import com.brivavan.littlecommander2.bean.User;
import com.brivavan.littlecommander2.def.LevelData;
import com.brivavan.littlecommander2.entity.CountryInfo;
import com.brivavan.littlecommander2.entity.ServerInfo;
import com.brivavan.littlecommander2.entity.StaticKeyValues;
import com.brivavan.littlecommander2.entity.TileForces;
import com.brivavan.littlecommander2.entity.UserInfo;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.notify.CountryRewardNotification;
import com.brivavan.littlecommander2.notify.Dialog;
import com.brivavan.littlecommander2.notify.Gifts2_Commander1;
import com.brivavan.littlecommander2.notify.SelectArchived;
import com.brivavan.littlecommander2.util.StreamUtils;
import com.brivavan.passport.PPClient;
import com.brivavan.passport.lan.PP_Lan;
import com.brivavan.util.CatMD5;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.util.ArrayList;

/**
 * Client for one player session, reached through the static instance set by the constructor.
 * Results come back as numeric status codes: 1000/1001 for base info, 100–103 for login, 200–205
 * for registration, 300–304 for uploads and profile changes, 500/501 for tile forces, and 800/801
 * for rankings.
 */
public class LSClient extends NetClient {
	/**
	 * Seconds between statistics uploads. presetValues clamps it to at least 600 after every
	 * server parameter load.
	 */
	public static int statisticsIntervalSecs = 10 * 60;
	/**
	 * Seconds the upload loop in uploadArchive waits between rounds, counted one second at a time.
	 * presetValues also clamps it to at least 600.
	 */
	public static int archiveIntervalSecs = 10 * 60;

	/**
	 * Names of the UserInfo fields that StreamUtils.write sends, in this order, when an account is
	 * registered with the game server.
	 */
	public static String[] registerInfos = new String[] {"user_id", "user_account", "user_password", "user_email", "user_nick", "user_sex", "user_imei", "user_force", "user_power", "user_honor", "user_m_rank", "win_sum",
			"lose_sum", "kill_total", "score_total", "medal_unlock", "credits", "crystals", "curr_reward", "last_checkin_time", "arvhive_no", "tileforce_reward_day" };

	/**
	 * Fields sent to endpoint 6 by updateUserInfo. The server reads the password, email and nick
	 * for the given user_id.
	 */
	public static String[] updateInfos = new String[] {"user_id", "user_password", "user_email", "user_nick" };

	/**
	 * Fields of the statistics upload that follows each archive upload in the background loop, in
	 * this order.
	 */
	public static final String[] updateDatas = new String[] {"user_id", "user_force", "user_power", "user_honor", "user_m_rank", "win_sum", "lose_sum", "kill_total", "score_total", "medal_unlock", "credits",
			"crystals", "curr_reward", "last_checkin_time", "tileforce_reward_day" };

	/**
	 * Fields read for each entry of a ladder, rank or honor list. user_global_rank is then
	 * recomputed locally in getRankData and getRankHonorData.
	 */
	public static final String[] ladderInfos = new String[] {"user_nick", "user_force", "user_m_rank", "user_honor", "win_sum", "lose_sum", "kill_total", "user_power", "medal_unlock", "user_global_rank" };

	/**
	 * Field set read for each tile by the deprecated getTilesForce.
	 */
	public static final String[] sendForceVar = new String[] {"force", "id", "power0", "power1", "power2" };
	/**
	 * Field set read for each tile by getTilesForce_V2. It adds the owner's avatar, id and nick to
	 * the base set.
	 */
	public static final String[] sendForceVar2 = new String[] {"force", "id", "power0", "power1", "power2", "user_avatar", "user_id", "user_nick" };

	/**
	 * Server the client currently talks to. setServerList swaps it for the entry with the same
	 * server_id each time a new list arrives.
	 */
	public ServerInfo currServer;
	/**
	 * The local player record. It stays null until loadUserData runs or a login replaces it, and
	 * many threads dereference it without null checks.
	 */
	public User user;
	public StaticKeyValues values;
	public LSDefenseCover cover;
	public UserInfo userInfo;
	public ArrayList<UserInfo> honorBean;
	public ArrayList<UserInfo> ladderBean;
	public ArrayList<UserInfo> leaderboardBean;
	/**
	 * True after a login with status 100 or a registration with status 200. A login with status
	 * 101 or 102 sets it back to false.
	 */
	public boolean userLogined;
	/**
	 * The three timestamps below throttle their ranking requests. A call within 10 s of the last
	 * success answers 800 without any network traffic.
	 */
	private long lastLadderDataTime;
	private long lastRankDataTime;
	private long lastRankHonorDataTime;

	/**
	 * Counts getBaseInfo attempts. Retry callbacks stop once it reaches 3.
	 */
	private int serverInfoUpdateRetryTime;
	/**
	 * False until a server list arrives from the server. Until then setCurrServer leaves serverIP
	 * untouched.
	 */
	private boolean serverListUpdated;
	/**
	 * Per-tile force data with 60 slots. It is filled by index from the server reply and replaced
	 * by a new empty array when a reset is asked for.
	 */
	public TileForces[] tilesForce;

	/**
	 * Last constructed client. Other code reaches the session through this field.
	 */
	public static LSClient instance;

	/**
	 * Per-country data from the last base-info or login reply. Its people and tile sums are added
	 * into info.
	 */
	public CountryInfo[] lastDayInfo;
	/**
	 * Known servers. It starts as the two built-in entries and is replaced by the sorted list from
	 * getBaseInfo.
	 */
	public ServerInfo[] serverList;

	private long lastTileForceDataTime;

	/**
	 * Read by login3 once userSelected turns true. When true, the downloaded archive replaces the
	 * local one.
	 */
	public boolean isLoad_Server_Data = false;
	public boolean isData_not_exist = false;

	public static boolean showNoService = false;

	/**
	 * login3 clears this flag and then blocks its worker thread until something else sets it back
	 * to true.
	 */
	public static boolean userSelected = false;
	/**
	 * Holds the downloaded archive and its UserInfo while login3 waits for the player's choice.
	 */
	public User serverUser;
	public UserInfo serverUserInfo;

	public PPClient passportClient;
	/**
	 * Set when the first step of register succeeds. The auto-registration callback uses it to tell
	 * which step failed.
	 */
	public boolean passportRegistered;

	/**
	 * Builds the empty shared state and a two-entry fallback server list used before getBaseInfo
	 * has answered. It also creates the passport client and publishes this object as instance.
	 */
	public LSClient(LSDefenseCover cover) {
		honorBean = new ArrayList<UserInfo>();
		ladderBean = new ArrayList<UserInfo>();
		leaderboardBean = new ArrayList<UserInfo>();
		this.userInfo = new UserInfo();
		this.info = new CountryInfo();
		values = new StaticKeyValues();
		userLogined = false;
		serverInfoUpdateRetryTime = 0;
		serverListUpdated = false;
		tilesForce = new TileForces[60];
		this.cover = cover;
		// Index 0 is the default server and index 1 the one chosen on the China channel.
		// setServerList and execAutoLogin rely on this order.
		serverList = new ServerInfo[2];
		serverList[0] = new ServerInfo();
		serverList[0].server_name = "Clash of Powers";
		serverList[0].server_ip = "203.0.113.10";
		serverList[0].server_id = 20001;
		serverList[0].server_location = "USA";
		serverList[0].server_ping = 200;
		serverList[0].server_status = 0;

		serverList[1] = new ServerInfo();
		serverList[1].server_name = "世界爭霸";
		serverList[1].server_ip = "203.0.113.20";
		serverList[1].server_id = 20002;
		serverList[1].server_location = "CN";
		serverList[1].server_ping = 200;
		serverList[1].server_status = 0;

		// The passport client starts with game id 20001, the id of server 0. setCurrServer changes
		// it along with the current server.
		passportClient = new PPClient(cover.handler.getSystemLanguage(), 20001);
		instance = this;
	}

	@Override
	public void init() {
		uploadArchive();
	}

	/**
	 * Switches the current server and the passport game id. The HTTP target serverIP is updated
	 * only when the list came from the server.
	 */
	public void setCurrServer(ServerInfo currSer) {
		this.currServer = currSer;
		passportClient.setGameId(currServer.server_id);
		if (serverListUpdated) {
			serverIP = currServer.server_ip;
			Gdx.app.debug("lc2", "设置当前服务器【包括IP】：" + currSer);
		} else {
			Gdx.app.debug("lc2", "设置当前服务器：" + currSer);
		}
	}

	private boolean autoRegisterExecuted;

	private int failureSum;

	public CountryInfo info;

	public boolean keyDataArrival;

	private ServerInfo lastRequestServer;

	public boolean lastTileRequestSuccess;

	/**
	 * 取得基本参数数据，如服务器列表、全球各阵营实力和人数等，如果execAutoLogin为真的话，就自动执行登入程序。
	 */
	private void getBaseInfo(boolean execAutoLogin, Callback callback) {
		// One-shot worker: it polls serverReturned every 100 ms, makes one request to endpoint 8
		// and leaves the loop through the break below. The result goes to the callback as 1000 on
		// success, as the server's status otherwise, or as 1001 on an exception.
		new Thread(new Runnable() {
			@Override
			public void run() {
				while (true) {
					if (serverReturned) {
						// Counted before the request, so the first attempt makes it 1. A caller
						// that retries while it is below 3 therefore makes at most three attempts
						// in all.
						serverInfoUpdateRetryTime++;
						HttpURLConnection conn = null;
						DataOutputStream dou = null;
						DataInputStream din = null;
						try {
							conn = connect(getServerUrl(8));
							dou = getDataOutputStream(conn);
							// The request body is only the device IMEI as a modified-UTF string.
							dou.writeUTF(LSDefenseCover.instance.handler.getIMEI());
							dou.flush();
							din = getDataInputStream(conn);
							int status = din.readInt();
							// Reply layout on 1000: a count and that many CountryInfo records,
							// then a count of UTF key/value pairs, then a count and that many
							// ServerInfo records. They must be read in this order because the
							// stream has no markers.
							if (status == 1000) {
								int countryInfoLen = din.readInt();
								lastDayInfo = readArray(din, countryInfoLen, CountryInfo.class, new CountryInfo[0]);
								int len = din.readInt();
								// values is replaced, not merged, so keys missing from this reply
								// disappear.
								values = new StaticKeyValues();
								values.maps.clear();
								for (int i = 0; i < len; i++) {
									String key = din.readUTF();
									String value = din.readUTF();
									values.maps.put(key, value);
								}
								checkSign();
								int serverSize = din.readInt();
								ServerInfo[] serverList = readArray(din, serverSize, ServerInfo.class, new ServerInfo[0]);
								// Exchange sort by ascending server_id. For ids 20002, 20001 the
								// pair is swapped, so index 0 ends up as 20001, which keeps the
								// index-0/index-1 defaults in setServerList meaningful.
								for (int i = 0; i < serverList.length; i++) {
									for (int j = i + 1; j < serverList.length; j++) {
										ServerInfo s1 = serverList[i];
										ServerInfo s2 = serverList[j];
										if (s1.server_id > s2.server_id) {
											serverList[i] = s2;
											serverList[j] = s1;
										}
									}
								}
								setServerList(serverList);
								// Applies the new parameters, and may start auto-login if
								// execAutoLogin is true.
								presetValues(execAutoLogin);
								System.out.print("取得基本信息：");
								for (int i = 0; i < serverList.length; i++) {
									final ServerInfo info = serverList[i];
									// 99999 marks a probe still in progress or one that threw. The
									// probe thread overwrites it with the measured value, or with
									// 999999 when the host is unreachable.
									info.server_ping = 99999;
									new Thread(new Runnable() {
										@Override
										public void run() {
											try {
												long startMM = System.currentTimeMillis();
												// Each probe has its own thread with a 10 000 ms
												// timeout. The elapsed milliseconds are divided by
												// 6, so a 300 ms answer is stored as a ping of 50.
												boolean status_OK = InetAddress.getByName(info.server_ip).isReachable(5 * 2000);
												if (status_OK) {
													info.server_ping = (int) (System.currentTimeMillis() - startMM) / 6;
												} else {
													info.server_ping = 999999;
												}
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
									}).start();
								}
								// A fresh CountryInfo is summed over all countries. With two
								// countries of 10 and 5 people in people0 the total is 15.
								CountryInfo info = new CountryInfo();
								LSClient.this.info = info;
								for (int i = 0; i < lastDayInfo.length; i++) {
									info.people0 += lastDayInfo[i].people0;
									info.people1 += lastDayInfo[i].people1;
									info.people2 += lastDayInfo[i].people2;

									info.tile_sum0 += lastDayInfo[i].tile_sum0;
									info.tile_sum1 += lastDayInfo[i].tile_sum1;
									info.tile_sum2 += lastDayInfo[i].tile_sum2;
								}
								// Only tile_sum0 and people0 are raised to 1 when zero. The other
								// four sums can stay zero.
								if (info.tile_sum0 == 0)
									info.tile_sum0 = 1;
								if (info.people0 == 0)
									info.people0 = 1;

								// The reward notice is queued here only when no local user is
								// loaded. Logged-in players get it from login or login3 instead,
								// once per day.
								if (user == null) {
									Gdx.app.postRunnable(new Runnable() {
										@Override
										public void run() {
											CountryRewardNotification n = new CountryRewardNotification(info);
											if (n.legal()) {
												LSDefenseCover.notifications.add(n);
											}
										}
									});
								}

							}
							// Statuses other than 1000 are passed through unchanged, and the reply
							// body is not read.
							callback.callback(status);
						} catch (Exception e) {
							e.printStackTrace();
							// 1001 is the code that loadUserData and onlyGetServerBaseInfo treat
							// as retryable.
							callback.callback(1001);
						} finally {
							close(conn);
							close(dou);
							close(din);
						}
						// Exactly one attempt per call. Retries are left to the callback.
						break;
					}
					sleep(100);
				}
			}
		}).start();
	}

	/**
	 * Installs a new list. The current server is re-pointed to the entry with the same server_id,
	 * so its IP and status come from the fresh list. If no entry matches, currServer keeps the old
	 * object. With no current server, index 1 or 0 is chosen by channel, which needs at least two
	 * entries.
	 */
	public void setServerList(ServerInfo[] serverList) {
		this.serverList = serverList;
		serverListUpdated = true;
		if (currServer != null) {
			for (int i = 0; i < serverList.length; i++) {
				if (currServer.server_id == serverList[i].server_id) {
					setCurrServer(serverList[i]);
					break;
				}
			}
		} else {
			if (LSDefenseMain.instance.isChinaChannel())
				setCurrServer(serverList[1]);
			else
				setCurrServer(serverList[0]);
		}
	}

	/**
	 * Has no body here. Callers run it between reading the key/value pairs and reading the data
	 * that follows.
	 */
	public void checkSign() {

	}

	/**
	 * 从服务器返回的param列表里面提出一些专用变量出来，类似于全局配置之类
	 */
	protected void presetValues(boolean execAutoLogin) {
		// The announcement dialog is posted to the render thread. All other settings below are
		// applied at once on the calling thread.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				// The server sends line breaks as a backslash followed by n, and they are turned
				// into real newlines.
				String login_msg = values.getStringValue("login_msg").replace("\\n", "\n");
				// No dialog on the China channel, or when the message is empty, "null" or "empty".
				if (!LSDefenseMain.instance.isChinaChannel() && !(login_msg.equals("") || login_msg.equals("null") || login_msg.equals("empty"))) {
					LSDefenseCover.instance.dialog = Dialog.createDialog(null, null, "Announcement", login_msg, "YES");
				}
			}
		});

		LevelData.baseDiffOrg = values.getDoubleValue("diff_base_value", 1.0);

		// Defaults are 600 s. A server value of 300 is raised to 600 by the clamps below, while
		// 1200 is kept.
		LSClient.statisticsIntervalSecs = values.getIntValue("archive_update_secs", 10 * 60);
		LSClient.archiveIntervalSecs = values.getIntValue("userdata_update_secs", 10 * 60);

		if (LSClient.statisticsIntervalSecs < 10 * 60)
			LSClient.statisticsIntervalSecs = 10 * 60;
		if (LSClient.archiveIntervalSecs < 10 * 60)
			LSClient.archiveIntervalSecs = 10 * 60;

		// Life bonuses are stored only on an existing user, with defaults of 15, 20 and 30.
		if (user != null) {
			user.local_life_add = values.getIntValue("local_life_add", 15);
			user.ladder_life_add = values.getIntValue("ladder_life_add", 20);
			user.battle_life_add = values.getIntValue("battle_life_add", 30);
		}

		// Tool.getProb is given the auto_register_prob percentage out of 100. With the default of
		// 0 auto-register stays off except on Desktop, where it is forced on.
		Statics.AUTO_REGISTER = Tool.getProb(values.getIntValue("auto_register_prob", 0), 100);

		if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
			Statics.AUTO_REGISTER = true;
		}

		// autoRegisterExecuted lets auto-login run at most once per client. loadUserData sets it
		// early when an account already exists.
		if (execAutoLogin && Statics.AUTO_REGISTER && !autoRegisterExecuted) {
			autoRegisterExecuted = true;
			execAutoLogin();
		}
	}

	/**
	 * Points at the channel's default server, then tries the handler's auto account with its fixed
	 * password. Any code other than 100 falls through to execAutoReg.
	 */
	public void execAutoLogin() {
		if (LSDefenseMain.instance.isChinaChannel())
			setCurrServer(serverList[1]);
		else
			setCurrServer(serverList[0]);
		// Skipped when a user with a non-empty account is already loaded.
		if (user == null || user.user_account.equals(""))
			login(cover.handler.getAutoUser(), "123456", 0, "", false, new Callback() {
				@Override
				public void callback(int code) {
					if (code == 100) {
						System.out.println("自动账号登录成功！");
					} else {
						System.out.println("自动账号登录失败！");
						execAutoReg();
					}
				}
			});
	}

	/**
	 * Three cases: a user with an empty account is asked for a nick and registered; no user at all
	 * gets a login attempt only; a user that already has an account gets nothing.
	 */
	public void execAutoReg() {
		if (LSDefenseMain.instance.isChinaChannel())
			setCurrServer(serverList[1]);
		else
			setCurrServer(serverList[0]);
		if (user != null && user.user_account.equals(""))
			input(Lan.pleaseinputnick, "", new Callback() {
				@Override
				public void callback(int code) {
					// Cancelling the text prompt arrives as -1 and blanks the account fields, so
					// the record still reads as unregistered.
					if (code == -1) {
						user.user_account = "";
						user.user_password = "";
						user.user_email = "";
						user.user_nick = "";
					}
				}

				@Override
				public void callback(Object obj) {
					// The entered text arrives through the Object overload. An illegal nick shows
					// a toast and ends the attempt without prompting again.
					final String account = cover.handler.getAutoUser();
					final String nick = obj.toString();
					if (!user.nickLegal(nick)) {
						cover.handler.showToast(Lan.illegalInput);
						LSDefenseCover.playError();
						return;
					}
					// The fields are filled before register, because register reads them from
					// user.
					user.user_account = account;
					user.user_password = "123456";
					user.user_email = "auto@mail.example";
					user.user_nick = nick;

					// Registers with a fixed eight-byte avatar array, silent and flagged as
					// auto-registration. Auto-registration blanks user_account inside
					// _registerGame, so the fields are set again on status 200.
					register(new byte[] {0, 0, 0, 0, 0, 0, 0, 0 }, new Callback() {
						@Override
						public void callback(int status) {
							// Only status 200 keeps the account and saves it as key data, which
							// also cuts short the upload loop's wait. Any other status blanks the
							// fields.
							if (status == 200) {
								user.user_account = account;
								user.user_password = "123456";
								user.user_email = "auto@mail.example";
								user.user_nick = nick;
								saveUserData(true);
								cover.checkCheckInReward();
							} else {
								user.user_account = "";
								user.user_password = "";
								user.user_email = "";
								user.user_nick = "";
							}
							// When passportRegistered is false the code came from the passport
							// step, otherwise from the game server step. Each source has its own
							// toast table.
							if (!passportRegistered) {
								if (status == 201) {
									LSDefenseMain.instance.handler.showToast(PP_Lan.registerInfo[4]);
								} else if (status == 202) {
									LSDefenseMain.instance.handler.showToast(PP_Lan.registerInfo[3]);
									user.user_account = "";
									// Passport code 202 clears the account and restarts the whole
									// prompt, so each 202 asks for a nick again.
									execAutoReg();
								} else if (status == 203) {
									LSDefenseMain.instance.handler.showToast(PP_Lan.registerInfo[2]);
								} else if (status == 205) {
									LSDefenseMain.instance.handler.showToast(PP_Lan.registerInfo[2]);
								}
							} else {
								if (status == 201) {
									LSDefenseMain.instance.handler.showToast(PP_Lan.registerInfo[4]);
								} else if (status == 202) {
									LSDefenseMain.instance.handler.showToast(Lan.registerInfo[2]);
								} else if (status == 203) {
									LSDefenseMain.instance.handler.showToast(PP_Lan.registerInfo[4]);
								}
							}
						}
					}, true, true);
				}
			});
		else if (user == null)
			login(cover.handler.getAutoUser(), "123456", 0, "", false, new Callback() {
				@Override
				public void callback(int code) {
					if (code == 100) {
						System.out.println("自动账号登录成功！");
					}
				}
			});
	}

	/**
	 * Shows libGDX's text prompt. Entered text goes to the callback's Object overload, and a
	 * cancel goes to its int overload as -1.
	 */
	public void input(String title, String orgTxt, final Callback callback) {
		Gdx.app.getInput().getTextInput(new Input.TextInputListener() {
			@Override
			public void input(String txt) {
				callback.callback(txt);
			}

			@Override
			public void canceled() {
				callback.callback(-1);
			}
		}, title, "", "");
	}

	/**
	 * 登入游戏
	 * 
	 * @param account
	 * @param password
	 * @param archive_no
	 * @param callback
	 */
	public void login(final String account, final String password, final int archive_no, final String avatarCRC, final boolean showMsg, final Callback callback) {
		// An empty account skips the network completely: it shows the fourth login message and
		// reports 101.
		Gdx.app.debug("lc2", "登录账号: " + account + ", 于服务器：" + currServer + ", 本地存档号: " + archive_no + " Avatar:" + avatarCRC);

		System.out.println("服务器IP=" + this.serverIP);
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (!account.equals("")) {
					while (true) {
						if (serverReturned) {
							HttpURLConnection conn = null;
							DataOutputStream dou = null;
							DataInputStream din = null;
							try {
								// Endpoint 2 request: account, password, local archive number and
								// avatar checksum. The reply fields must be read in the order
								// below.
								conn = connect(getServerUrl(2));
								dou = getDataOutputStream(conn);
								dou.writeUTF(account);
								dou.writeUTF(password);
								dou.writeInt(archive_no);
								dou.writeUTF(avatarCRC);
								dou.flush();
								din = getDataInputStream(conn);
								int status = din.readInt();
								// Reply layout on 100: a UserInfo, an archive length with its
								// bytes, an avatar length with its bytes, the country array, then
								// the key/value pairs.
								if (status == 100) {
									userInfo = (UserInfo) StreamUtils.read(din, UserInfo.class);
									int archiveLen = din.readInt();
									// A downloaded archive replaces user only when its length is
									// positive; all of it is read, so the fields after it stay in
									// line. A read error keeps the current user.
									if (archiveLen > 0) {
										Gdx.app.debug("lc2", "本地存档版本太低（" + user.archive_no + "），需要加载新存档！");
										byte[] b = new byte[archiveLen];
										din.readFully(b);
										User newUser = new User();
										DataInputStream adin = new DataInputStream(new ByteArrayInputStream(b));
										try {
											newUser.read(adin, true);
											Gdx.app.debug("lc2", "存档加载完毕！");
											// user is replaced only after the whole archive has
											// parsed, so a damaged archive leaves the previous
											// record in place.
											user = newUser;
										} catch (Exception e) {
											e.printStackTrace();
											Gdx.app.debug("lc2", "存档加载异常！");
										}
									} else {
										Gdx.app.debug("lc2-login", "服务端没有存档记录或者版本过低！");
									}
									// The server's UserInfo wins for identity, force, archive
									// number, ladder counts and reward day, whether or not an
									// archive was downloaded.
									user.user_id = userInfo.user_id;
									user.user_account = userInfo.user_account;
									user.user_password = userInfo.user_password;
									user.user_email = userInfo.user_email;
									user.user_nick = userInfo.user_nick;
									user.user_force = userInfo.user_force;
									user.archive_no = userInfo.arvhive_no;
									user.ladderWin = userInfo.win_sum;
									user.ladderLose = userInfo.lose_sum;
									user.tileforce_reward_day = userInfo.tileforce_reward_day;
									cover.checkCheckInReward();
									// The avatar is saved to external storage before any texture
									// is built. The texture itself is created in a posted runnable
									// because libGDX textures need the GL thread. Failures there
									// are ignored, leaving the old avatar.
									int avatarLen = din.readInt();
									if (avatarLen > 0) {
										Gdx.app.debug("lc2", "有头像！");
										byte[] b = readBytes(din, avatarLen);
										FileHandle dir = Gdx.files.external("brivavan/littlecommander2/");
										if (!dir.exists())
											dir.mkdirs();
										FileHandle file = Gdx.files.external("brivavan/littlecommander2/avatar.jpg");
										if (!file.exists())
											file.file().createNewFile();

										// write(false) truncates, so an older, longer avatar file
										// cannot leave trailing bytes.
										OutputStream fou = file.write(false);
										fou.write(b);
										fou.close();
										Gdx.app.postRunnable(new Runnable() {
											@Override
											public void run() {
												try {
													LSDefenseCover.instance.avatar = Image.createImage(new Texture(Gdx.files.external("brivavan/littlecommander2/avatar.jpg")));
												} catch (Exception e) {
												}
											}
										});
									}
									int countryInfoLen = din.readInt();
									lastDayInfo = readArray(din, countryInfoLen, CountryInfo.class, new CountryInfo[0]);
									int len = din.readInt();
									values = new StaticKeyValues();
									values.maps.clear();
									for (int i = 0; i < len; i++) {
										String key = din.readUTF();
										String value = din.readUTF();
										values.maps.put(key, value);
									}

									checkSign();

									// false means parameters loaded during login never start
									// auto-login.
									presetValues(false);

									LSDefenseCover.instance.handler.loginKT(user.user_id + "", user.user_nick);

									// Whole UTC days since the epoch: 1 728 000 000 000 ms / 86
									// 400 000 gives day 20000. The reward runs only when the
									// stored day is earlier and country data exists, then stamps
									// today, so it fires once per day.
									int today = (int) (System.currentTimeMillis() / 86400000L);
									if (user.tileforce_reward_day < (today) && lastDayInfo.length > 0) {
										user.tileforce_reward_day = today;
										CountryInfo info = new CountryInfo();
										LSClient.this.info = info;
										for (int i = 0; i < lastDayInfo.length; i++) {
											info.people0 += lastDayInfo[i].people0;
											info.people1 += lastDayInfo[i].people1;
											info.people2 += lastDayInfo[i].people2;

											info.tile_sum0 += lastDayInfo[i].tile_sum0;
											info.tile_sum1 += lastDayInfo[i].tile_sum1;
											info.tile_sum2 += lastDayInfo[i].tile_sum2;
										}
										if (info.tile_sum0 == 0)
											info.tile_sum0 = 1;
										if (info.people0 == 0)
											info.people0 = 1;

										Gdx.app.postRunnable(new Runnable() {
											@Override
											public void run() {
												CountryRewardNotification n = new CountryRewardNotification(info);
												if (n.legal()) {
													LSDefenseCover.notifications.add(n);
												}
											}
										});
									}

									if (showMsg) {
										LSDefenseMain.instance.handler.showToast(Lan.loginInfo[0]);
									}
									userLogined = true;
								} else if (status == 101) {
									if (showMsg) {
										LSDefenseMain.instance.handler.showToast(Lan.loginInfo[1]);
									}
									userLogined = false;
								} else if (status == 102) {
									if (showMsg) {
										LSDefenseMain.instance.handler.showToast(Lan.loginInfo[2]);
									}
									userLogined = false;
								} else if (status == 103) {
									// Status 103 posts a dialog whose only button opens a store
									// page and exits the app. Nothing else about the session
									// changes.
									Gdx.app.postRunnable(new Runnable() {
										@Override
										public void run() {
											LSClient.this.cover.dialog = Dialog.createDialog(null, new Dialog.DialogCallBack() {
												@Override
												public void callback(int option) {
													LSDefenseCover.instance.handler.showDetails("com.brivavan.littlesoldiers2");
													Gdx.app.exit();
												}
											}, Lan.dialogTitle[0], "Please don't try to crack this game!", Lan.ok);
										}
									});

								}

								// Sound settings are applied after every status, not only after
								// success. playBGM uses the force of whichever user is now loaded.
								if (LSDefenseMain.instance.handler.isOpenSound()) {
									SoundPlayer.enableSound = true;
									SoundPlayer.setVolume(0.5f);
									MusicPlayer.enableMusic = true;
									MusicPlayer.setVolume(0.5f);
									cover.stopBGM();
									cover.playBGM(user.user_force);
								} else {
									SoundPlayer.enableSound = false;
									SoundPlayer.setVolume(0f);
									MusicPlayer.enableMusic = false;
									MusicPlayer.setVolume(0f);
								}

								// Saved locally after every status, without the key-data flag, so
								// it does not cut short the upload loop's wait.
								saveUserData(false);
								callback.callback(status);
							} catch (Exception e) {
								e.printStackTrace();
								// Any exception, including a short reply, is reported as 102, the
								// same code as a refused login.
								callback.callback(102);
							} finally {
								close(conn);
								close(dou);
								close(din);
							}
							return;
						}
						sleep(100);
					}
				}
				// Runs only for an empty account, because both network paths return first.
				LSDefenseMain.instance.handler.showToast(Lan.loginInfo[3]);
				callback.callback(101);
			}
		}).start();
	}

	/**
	 * Same exchange as login, but a newer archive from the server is held in serverUser and the
	 * player chooses between it and the local one. It also resets daily task counters. loginKT
	 * runs before the request, with the local user's id and nick.
	 */
	public void login3(final String account, final String password, final int archive_no, final String avatarCRC, final boolean showMsg, final Callback callback) {
		Gdx.app.debug("lc2", "登录账号: " + account + ", 于服务器：" + currServer + ", 本地存档号: " + archive_no + " Avatar:" + avatarCRC);

		System.out.println("服务器IP=" + this.serverIP);
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Cleared before anything else, so a selection left over from an earlier call
				// cannot release the wait below.
				userSelected = false;
				if (!account.equals("")) {
					while (true) {
						if (serverReturned) {
							LSDefenseCover.instance.handler.loginKT(user.user_id + "", user.user_nick);
							HttpURLConnection conn = null;
							DataOutputStream dou = null;
							DataInputStream din = null;
							try {
								conn = connect(getServerUrl(2));
								dou = getDataOutputStream(conn);
								dou.writeUTF(account);
								dou.writeUTF(password);
								dou.writeInt(archive_no);
								dou.writeUTF(avatarCRC);
								dou.flush();
								din = getDataInputStream(conn);
								int status = din.readInt();
								if (status == 100) {
									// The reply's UserInfo is held apart in serverUserInfo and
									// copied into userInfo only when the server archive is chosen.
									serverUserInfo = (UserInfo) StreamUtils.read(din, UserInfo.class);
									int archiveLen = din.readInt();
									if (archiveLen > 0) {
										Gdx.app.debug("lc2", "本地存档版本太低（" + user.archive_no + "），需要加载新存档！");
										byte[] b = new byte[archiveLen];
										din.readFully(b);
										serverUser = new User();
										DataInputStream adin = new DataInputStream(new ByteArrayInputStream(b));
										try {
											serverUser.read(adin, true);
											System.out.println("newUser.archive_no==" + serverUser.archive_no);
											Gdx.app.debug("lc2", "存档加载完毕！");
											Gdx.app.postRunnable(new Runnable() {
												@Override
												public void run() {
													SelectArchived select = new SelectArchived();
													LSDefenseCover.notifications.add(select);
												}
											});
											// Blocks this worker thread until the player picks in
											// the posted selection screen. There is no timeout, so
											// the login callback never fires if nothing sets
											// userSelected.
											while (!userSelected) {
												Thread.sleep(100);
											}
											if (isLoad_Server_Data) {
												user = serverUser;
												userInfo = serverUserInfo;
											}
										} catch (Exception e) {
											e.printStackTrace();
											Gdx.app.debug("lc2", "存档加载异常！");
										}

									} else {
										// With no archive to choose from, the local archive stays
										// and the later no-service flag is raised.
										isLoad_Server_Data = false;
										Gdx.app.debug("lc2-login3", "服务端没有存档记录或者版本过低！");
										showNoService = true;
									}

									// Keeping the local archive refreshes userInfo from user.
									// Choosing the server archive copies the server fields onto
									// user, as in login.
									if (!isLoad_Server_Data) {
										userInfo.loadInfoFrom(user);
									} else {
										user.user_id = userInfo.user_id;
										user.user_account = userInfo.user_account;
										user.user_password = userInfo.user_password;
										user.user_email = userInfo.user_email;
										user.user_nick = userInfo.user_nick;
										user.user_force = userInfo.user_force;
										user.archive_no = userInfo.arvhive_no;
										user.ladderWin = userInfo.win_sum;
										user.ladderLose = userInfo.lose_sum;
										user.tileforce_reward_day = userInfo.tileforce_reward_day;
									}
									// Runs on the worker thread right after the choice, before the
									// avatar and parameters are read.
									cover.checkCheckInReward();

									int avatarLen = din.readInt();
									if (avatarLen > 0) {
										Gdx.app.debug("lc2", "有头像！");
										byte[] bc = readBytes(din, avatarLen);
										FileHandle dir = Gdx.files.external("brivavan/littlecommander2/");
										if (!dir.exists())
											dir.mkdirs();
										FileHandle file = Gdx.files.external("brivavan/littlecommander2/avatar.jpg");
										if (!file.exists())
											file.file().createNewFile();

										OutputStream fou = file.write(false);
										fou.write(bc);
										fou.close();
										Gdx.app.postRunnable(new Runnable() {
											@Override
											public void run() {
												try {
													LSDefenseCover.instance.avatar = Image.createImage(new Texture(Gdx.files.external("brivavan/littlecommander2/avatar.jpg")));
												} catch (Exception e) {
												}
											}
										});
									}
									int countryInfoLen = din.readInt();
									lastDayInfo = readArray(din, countryInfoLen, CountryInfo.class, new CountryInfo[0]);
									int len = din.readInt();
									values = new StaticKeyValues();
									values.maps.clear();
									for (int i = 0; i < len; i++) {
										String key = din.readUTF();
										String value = din.readUTF();
										values.maps.put(key, value);
									}

									checkSign();
									presetValues(false);
									// Same once-per-day country reward as in login, computed from
									// whole UTC days.
									int today = (int) (System.currentTimeMillis() / 86400000L);
									if (user.tileforce_reward_day < (today) && lastDayInfo.length > 0) {
										user.tileforce_reward_day = today;
										CountryInfo info = new CountryInfo();
										LSClient.this.info = info;
										for (int i = 0; i < lastDayInfo.length; i++) {
											info.people0 += lastDayInfo[i].people0;
											info.people1 += lastDayInfo[i].people1;
											info.people2 += lastDayInfo[i].people2;

											info.tile_sum0 += lastDayInfo[i].tile_sum0;
											info.tile_sum1 += lastDayInfo[i].tile_sum1;
											info.tile_sum2 += lastDayInfo[i].tile_sum2;
										}
										if (info.tile_sum0 == 0)
											info.tile_sum0 = 1;
										if (info.people0 == 0)
											info.people0 = 1;
										Gdx.app.postRunnable(new Runnable() {
											@Override
											public void run() {
												CountryRewardNotification n = new CountryRewardNotification(info);
												if (n.legal()) {
													LSDefenseCover.notifications.add(n);
												}
											}
										});
									}
									// Daily reset: when at least one day has passed since
									// lastShowDt, the five task states and the enemy, plane and
									// wave counters go back to zero. lastShowDt is then stamped
									// from the cover's day, not from the value computed here.
									if (user != null && today - user.lastShowDt >= 1) {
										for (int i = 0; i < 5; i++) {
											user.taskState[i] = 0;
										}
										user.sumEnemy = 0;
										user.sumPlane = 0;
										user.sumWave = 0;
										user.lastShowDt = LSDefenseCover.instance.today;
									}

									if (LSDefenseMain.instance.handler.isOpenSound()) {
										SoundPlayer.enableSound = true;
										SoundPlayer.setVolume(0.5f);
										MusicPlayer.enableMusic = true;
										MusicPlayer.setVolume(0.5f);
										cover.stopBGM();
										cover.playBGM(user.user_force);
									} else {
										SoundPlayer.enableSound = false;
										SoundPlayer.setVolume(0f);
										MusicPlayer.enableMusic = false;
										MusicPlayer.setVolume(0f);
									}

									if (showMsg) {
										LSDefenseMain.instance.handler.showToast(Lan.loginInfo[0]);
									}
									userLogined = true;
								} else if (status == 101) {
									if (showMsg) {
										LSDefenseMain.instance.handler.showToast(Lan.loginInfo[1]);
									}
									userLogined = false;
								} else if (status == 102) {
									if (showMsg) {
										LSDefenseMain.instance.handler.showToast(Lan.loginInfo[2]);
									}
									userLogined = false;
								} else if (status == 103) {
									Gdx.app.postRunnable(new Runnable() {
										@Override
										public void run() {
											LSClient.this.cover.dialog = Dialog.createDialog(null, new Dialog.DialogCallBack() {
												@Override
												public void callback(int option) {
													LSDefenseCover.instance.handler.showDetails("com.brivavan.littlesoldiers2");
													Gdx.app.exit();
												}
											}, Lan.dialogTitle[0], "Please don't try to crack this game!", Lan.ok);
										}
									});

								}

								// The local save runs after every status, and it is what writes
								// out the archive chosen above.
								saveUserData(false);
								callback.callback(status);
							} catch (Exception e) {
								e.printStackTrace();
								callback.callback(102);
							} finally {
								close(conn);
								close(dou);
								close(din);
							}
							return;
						}
						sleep(100);
					}
				}
				LSDefenseMain.instance.handler.showToast(Lan.loginInfo[3]);
				callback.callback(101);
			}
		}).start();
	}

	/**
	 * 注册账号
	 * 
	 * @param avatar
	 * @param callback
	 */
	public void register(final byte[] avatar, final Callback callback, final boolean silence, final boolean isAutoReg) {
		// Cleared before the passport step, so callers can tell which step a failing code came
		// from.
		passportRegistered = false;
		new Thread(new Runnable() {
			@Override
			public void run() {
				passportClient.register(user.user_account, user.user_password, user.user_email, user.user_nick, user.user_sex, user.user_imei, new Callback() {
					@Override
					public void callback(int code) {
						if (code == 200) {
							passportRegistered = true;
							_registerGame(avatar, !silence, isAutoReg, callback);
						} else {
							callback.callback(code);
						}
					}
				}, silence);
			}
		}).start();
	}

	/**
	 * Registers the already-filled user with the game server on endpoint 4. The callback gets the
	 * server status, or 102 on an exception.
	 */
	public void _registerGame(final byte[] avatar, final boolean showMessage, final boolean isAutoReg, final Callback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				while (!serverReturned) {
					sleep(100);
				}
				HttpURLConnection conn = null;
				DataOutputStream dou = null;
				DataInputStream din = null;
				try {
					conn = connect(getServerUrl(4));
					dou = getDataOutputStream(conn);
					// userInfo is copied from user before the auto-registration blank. The account
					// therefore still reaches the server, while user.user_account stays empty
					// unless a later step restores it.
					userInfo = new UserInfo();
					userInfo.loadInfoFrom(user);
					if (isAutoReg)
						user.user_account = "";
					StreamUtils.write(dou, userInfo, registerInfos);
					// The avatar goes out as a length int followed by its bytes. An empty array
					// sends length 0.
					dou.writeInt(avatar.length);
					dou.write(avatar);
					dou.flush();
					din = getDataInputStream(conn);
					int status = din.readInt();
					// The reply always carries a user id after the status, and it is stored on
					// both objects even when registration failed.
					int user_id = din.readInt();

					userInfo.user_id = user_id;
					user.user_id = user_id;
					if (status == 200) {
						userLogined = true;
					}
					if (showMessage) {
						if (status == 200) {
							LSDefenseMain.instance.handler.showToast(Lan.registerInfo[0]);
							// The account is restored on user only on this message path. The
							// silent auto path restores it in the caller's callback.
							user.user_account = userInfo.user_account;
							cover.checkCheckInReward();
						} else if (status == 201) {
							LSDefenseMain.instance.handler.showToast(Lan.registerInfo[1]);
						} else if (status == 202) {
							LSDefenseMain.instance.handler.showToast(Lan.registerInfo[2]);
						} else if (status == 203) {
							LSDefenseMain.instance.handler.showToast(Lan.registerInfo[3]);
						}
					}
					callback.callback(status);
				} catch (Exception e) {
					e.printStackTrace();
					callback.callback(102);
					if (showMessage) {
						LSDefenseMain.instance.handler.showToast(Lan.registerInfo[2]);
					}
				} finally {
					close(conn);
					close(dou);
					close(din);
				}
			}
		}).start();
	}

	/**
	 * Registers with the game server directly, without the passport step. Toasts are always shown,
	 * and the reply is read only up to its status, so user_id is left unchanged.
	 */
	public void registerDirectGameServer(final byte[] avatar, final Callback callback) {

		new Thread(new Runnable() {
			@Override
			public void run() {

				while (!serverReturned) {
					sleep(100);
				}
				HttpURLConnection conn = null;
				DataOutputStream dou = null;
				DataInputStream din = null;
				try {
					conn = connect(getServerUrl(4));
					dou = getDataOutputStream(conn);
					userInfo = new UserInfo();
					userInfo.loadInfoFrom(user);
					StreamUtils.write(dou, userInfo, registerInfos);
					dou.writeInt(avatar.length);
					dou.write(avatar);
					dou.flush();
					din = getDataInputStream(conn);
					int status = din.readInt();
					if (status == 200) {
						LSDefenseMain.instance.handler.showToast(Lan.registerInfo[0]);
						userLogined = true;
					} else if (status == 201) {
						LSDefenseMain.instance.handler.showToast(Lan.registerInfo[1]);
					} else if (status == 202) {
						LSDefenseMain.instance.handler.showToast(Lan.registerInfo[2]);
					} else if (status == 203) {
						LSDefenseMain.instance.handler.showToast(Lan.registerInfo[3]);
					}
					callback.callback(status);
				} catch (Exception e) {
					e.printStackTrace();
					callback.callback(102);
					LSDefenseMain.instance.handler.showToast(Lan.registerInfo[2]);
				} finally {
					close(conn);
					close(dou);
					close(din);
				}
			}
		}).start();

	}

	/**
	 * 更新用户信息
	 * 
	 * @param callback
	 */
	public void updateUserInfo(final int user_id, final String user_password, final String user_email, final String user_nick, final byte[] avatar, final Callback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				while (!serverReturned) {
					sleep(100);
				}
				HttpURLConnection conn = null;
				DataOutputStream dou = null;
				DataInputStream din = null;
				try {
					conn = connect(getServerUrl(6));
					dou = getDataOutputStream(conn);
					userInfo.user_id = user_id;
					userInfo.user_password = user_password;
					userInfo.user_email = user_email;
					userInfo.user_nick = user_nick;
					StreamUtils.write(dou, userInfo, updateInfos);
					dou.writeInt(avatar.length);
					dou.write(avatar);
					dou.flush();
					din = getDataInputStream(conn);
					int status = din.readInt();
					if (status == 300) {
						LSDefenseMain.instance.handler.showToast(Lan.changeInfo[0]);
					} else if (status == 301) {
						LSDefenseMain.instance.handler.showToast(Lan.changeInfo[1]);
					} else if (status == 302) {
						LSDefenseMain.instance.handler.showToast(Lan.changeInfo[2]);
					} else if (status == 304) {
						LSDefenseMain.instance.handler.showToast(Lan.changeInfo[3]);
					}
					callback.callback(status);
				} catch (Exception e) {
					e.printStackTrace();
					callback.callback(302);
					LSDefenseMain.instance.handler.showToast(Lan.changeInfo[2]);
				} finally {
					close(conn);
					close(dou);
					close(din);
				}
			}
		}).start();
	}

	/**
	 * 取得各国兵力分布状况，兵力份额，这些东西吧
	 * 
	 * @param callback
	 */
	@Deprecated
	private void getTilesForce(final Callback callback) {
		if (System.currentTimeMillis() - lastTileForceDataTime < 10000) {
			callback.callback(500);
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				while (!serverReturned) {
					sleep(100);
				}
				HttpURLConnection conn = null;
				DataOutputStream dou = null;
				DataInputStream din = null;
				try {
					conn = connect(getServerUrl(1));
					dou = getDataOutputStream(conn);
					dou.writeInt(user == null ? 0 : user.user_force);
					dou.flush();
					din = getDataInputStream(conn);
					int status = din.readInt();
					if (status == 500) {
						int len = din.readInt();
						for (int i = 0; i < len; i++) {
							tilesForce[i] = (TileForces) StreamUtils.read(din, TileForces.class, sendForceVar);
						}
						lastTileForceDataTime = System.currentTimeMillis();
					}
					callback.callback(status);
				} catch (Exception e) {
					e.printStackTrace();
					callback.callback(501);
				} finally {
					close(conn);
					close(dou);
					close(din);
				}
			}
		}).start();
	}

	/**
	 * Newer tile request on endpoint 10. The 10 s cache applies only if the last success was on
	 * the same server, so after a server switch data is fetched again at once. On failure it calls
	 * itself retryTime more times before reporting 501.
	 */
	public void getTilesForce_V2(final Callback callback, final boolean resetTileForce, final int retryTime) {
		if (System.currentTimeMillis() - lastTileForceDataTime < 10000 && currServer.equals(lastRequestServer)) {
			callback.callback(500);
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				while (!serverReturned) {
					sleep(100);
				}
				HttpURLConnection conn = null;
				DataOutputStream dou = null;
				DataInputStream din = null;
				try {
					// Cleared first, so readers see false for the whole request and after any
					// failure.
					lastTileRequestSuccess = false;
					if (resetTileForce)
						tilesForce = new TileForces[60];
					conn = connect(getServerUrl(10));
					dou = getDataOutputStream(conn);
					dou.writeInt(user != null ? user.user_force : 0);
					dou.flush();
					din = getDataInputStream(conn);
					int status = din.readInt();
					if (status == 500) {
						int len = din.readInt();
						for (int i = 0; i < len; i++) {
							// Each tile is stored and then checked. A null read aborts through the
							// catch, which leaves the tiles read so far in place unless a reset
							// was asked for.
							TileForces tf = (TileForces) StreamUtils.read(din, TileForces.class, sendForceVar2);
							tilesForce[i] = tf;
							if (tilesForce[i] == null)
								throw new Exception("contains null tile");
							// Each tile's avatar saving and image setup run here, on the worker
							// thread, one tile at a time.
							tilesForce[i].saveAvatars();
							tilesForce[i].initImage();
						}
						lastTileForceDataTime = System.currentTimeMillis();
						// Remembers the server the cache belongs to, for the throttle check above.
						lastRequestServer = currServer;
						lastTileRequestSuccess = true;
					}
					callback.callback(status);
				} catch (Exception e) {
					e.printStackTrace();
					if (resetTileForce) {
						tilesForce = new TileForces[60];
					}
					// Each retry runs the whole method again on a new thread. With retryTime 2
					// there are up to three attempts, and only the last failure reports 501. The
					// finally block here closes this attempt's connection.
					if (retryTime > 0) {
						getTilesForce_V2(callback, resetTileForce, retryTime - 1);
						return;
					} else {
						callback.callback(501);
					}
				} finally {
					close(conn);
					close(dou);
					close(din);
				}
			}
		}).start();
	}

	/**
	 * Fire-and-forget: sends user id, tile id, force and power to endpoint 0. The reply int is
	 * read and dropped, errors are only printed, and no callback exists.
	 */
	public void uploadForce(final int tile_id, final float power) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				while (!serverReturned) {
					sleep(100);
				}
				HttpURLConnection conn = null;
				DataOutputStream dou = null;
				DataInputStream din = null;
				try {
					conn = connect(getServerUrl(0));
					dou = getDataOutputStream(conn);
					dou.writeInt(user.user_id);
					dou.writeInt(tile_id);
					dou.writeInt(user.user_force);
					dou.writeFloat(power);
					dou.flush();
					din = getDataInputStream(conn);
					din.readInt();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					close(conn);
					close(dou);
					close(din);
				}
			}
		}).start();
	}

	/**
	 * Setting true makes the upload loop stop waiting and upload at its next one-second check.
	 */
	public void setKeyDataArrival(boolean keyDataArrival) {
		this.keyDataArrival = keyDataArrival;
	}

	/**
	 * Background uploader started by init. Each round it waits, checks preconditions, sends the
	 * stored archive record to endpoint 5, then sends the statistics fields to endpoint 7.
	 */
	public void uploadArchive() {

		new Thread(new Runnable() {
			@Override
			public void run() {
				// This loop runs for the life of the process. Each round waits up to
				// archiveIntervalSecs, one second at a time. A key-data flag cuts the wait short,
				// and leaving the main screen restarts the count from zero.
				archiveLoop: while (true) {

					for (int i = 0; i < LSClient.archiveIntervalSecs; i++) {
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// saveUserData(true) sets this flag, so a key save leads to an upload
						// within about one second.
						if (keyDataArrival) {
							keyDataArrival = false;
							Gdx.app.debug("lc2", "发现关键数据");
							break;
						}
						// 不在主界面时重新开始计时，本轮不上传
						if (!cover.game.currSubSys.equals(cover)) {
							continue archiveLoop;
						}
					}

					// With no account, or while logging in or choosing an archive, the upload is
					// skipped. The flag is cleared so the next round waits the full interval again.
					if (user == null || user.user_account.equals("") || cover.state == LSDefenseCover.STATE_LOGIN || cover.state == LSDefenseCover.STATE_SELECT_ARCHIVE) {
						keyDataArrival = false;
						continue;
					}
					while (!serverReturned) {
						sleep(100);
					}
					Gdx.app.debug("lc2", "准备上传存档！");
					// When the flag is set, saveUserData(true) has just written the record, so it
					// is not written again.
					if (!keyDataArrival)
						saveUserData(false);
					HttpURLConnection conn = null;
					DataOutputStream dou = null;
					DataInputStream din = null;
					try {
						// Uploads the record as stored on disk, not the in-memory user, which is
						// why the save above must come first.
						DataBase dataBase = new DataBase("brivavan/littlecommander2/", Statics.levelRecUserInfo);
						dataBase.setAntiCrack(true);
						byte[] b = dataBase.getCrackedRec();
						// A missing record skips both uploads this round and the loop starts
						// waiting again.
						if (b == null) {
							keyDataArrival = false;
							continue;
						}
						conn = connect(getServerUrl(5));
						dou = getDataOutputStream(conn);
						dou.writeInt(user.user_id);
						dou.writeInt(user.archive_no);
						dou.writeInt(b.length);
						dou.write(b);
						dou.flush();
						din = getDataInputStream(conn);
						int status = din.readInt();
						// Any status other than 300 counts as a failure: archive_no is stepped
						// back by one and, unless key data is pending, saved again. On 300 the
						// failure count goes back to 0.
						if (status != 300) {
							failureSum++;
							user.archive_no--;
							if (!keyDataArrival) {
								saveUserData(false);
							}
							Gdx.app.debug("lc2", "========上传存档失败！！！！" + status);
						} else {
							failureSum = 0;
							Gdx.app.debug("lc2", "========上传存档成功！！！！========最新版本号：" + user.archive_no);
						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						close(conn);
						close(dou);
						close(din);
						// The flag is cleared whatever happened, so a key save that arrives during
						// the upload is not seen as a new trigger.
						keyDataArrival = false;
					}
					Gdx.app.debug("lc2", "准备上传统计数据。");
					try {
						// The same connection variables are reused. Statistics are sent even after
						// a failed or thrown archive upload, from userInfo reloaded from user in
						// updateDatas order.
						conn = connect(getServerUrl(7));
						dou = getDataOutputStream(conn);
						userInfo.loadInfoFrom(user);
						StreamUtils.write(dou, userInfo, updateDatas);
						dou.flush();
						din = getDataInputStream(conn);
						int status = din.readInt();
						if (status == 300) {
							Gdx.app.debug("lc2", "上传统计数据成功。");
						} else {
							Gdx.app.debug("lc2", "上传统计数据失败。" + status);
						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						close(conn);
						close(dou);
						close(din);
					}
				}
			}
		}).start();
	}

	/**
	 * Without an account, or while logging in or choosing an archive, this reports 300 at once
	 * without uploading.
	 */
	public void uploadArchiveImmediately(final Callback callback) {
		// Sends the stored record once through the same endpoint 5 exchange as the loop. It
		// reports the server status, or 302 when there is no record or an exception occurs.
		Gdx.app.debug("lc2", "准备上传存档：于" + currServer);
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (user == null || user.user_account.equals("") || cover.state == LSDefenseCover.STATE_LOGIN || cover.state == LSDefenseCover.STATE_SELECT_ARCHIVE) {
					callback.callback(300);

					return;
				}
				while (!serverReturned) {
					sleep(100);
				}
				if (!keyDataArrival)
					saveUserData(false);
				HttpURLConnection conn = null;
				DataOutputStream dou = null;
				DataInputStream din = null;
				try {
					DataBase dataBase = new DataBase("brivavan/littlecommander2/", Statics.levelRecUserInfo);
					dataBase.setAntiCrack(true);
					byte[] b = dataBase.getCrackedRec();
					if (b == null) {
						callback.callback(302);
						return;
					}
					conn = connect(getServerUrl(5));
					dou = getDataOutputStream(conn);
					dou.writeInt(user.user_id);
					dou.writeInt(user.archive_no);
					dou.writeInt(b.length);
					dou.write(b);
					dou.flush();
					din = getDataInputStream(conn);
					int status = din.readInt();
					// A refused upload steps archive_no back by one, just as the loop does, and
					// the failing status is passed to the callback.
					if (status != 300) {
						user.archive_no--;
						if (!keyDataArrival) {
							saveUserData(false);
						}
						Gdx.app.debug("lc2", "========上传存档失败！！！！" + status);
						callback.callback(status);
					} else {
						failureSum = 0;
						Gdx.app.debug("lc2", "========上传存档成功！！！！========最新版本号：" + user.archive_no);
						callback.callback(status);
					}
				} catch (Exception e) {
					e.printStackTrace();
					callback.callback(302);
				} finally {
					close(conn);
					close(dou);
					close(din);
				}
			}
		}).start();
	}

	/**
	 * Reads exactly len bytes in chunks of up to 8192, since one read may return fewer. For len
	 * 20000 with full reads that is 8192, 8192, then 3616. A negative length or an early end of
	 * stream throws.
	 */
	private static byte[] readBytes(DataInputStream din, int len) throws IOException {
		if (len < 0)
			throw new IOException("negative length: " + len);
		// The starting buffer is capped at 8192, so a huge declared length does not allocate up
		// front; the buffer grows only as bytes actually arrive.
		ByteArrayOutputStream bout = new ByteArrayOutputStream(Math.min(len, 8192));
		byte[] buf = new byte[8192];
		int remaining = len;
		while (remaining > 0) {
			int n = din.read(buf, 0, Math.min(buf.length, remaining));
			if (n < 0)
				throw new EOFException();
			bout.write(buf, 0, n);
			remaining -= n;
		}
		return bout.toByteArray();
	}

	/**
	 * Reads len records of the given type one after another. The empty array only supplies the
	 * element type for toArray, and len 0 returns an empty array. A negative length or a null
	 * record throws, so a short reply fails instead of yielding a partial array.
	 */
	private static <T> T[] readArray(DataInputStream din, int len, Class<T> type, T[] empty) throws Exception {
		if (len < 0)
			throw new IOException("negative length: " + len);
		ArrayList<T> list = new ArrayList<T>();
		for (int i = 0; i < len; i++) {
			T item = type.cast(StreamUtils.read(din, type));
			if (item == null)
				throw new EOFException();
			list.add(item);
		}
		return list.toArray(empty);
	}

	/**
	 * The close helpers accept null, so finally blocks can call them on objects never opened, and
	 * they only print close errors.
	 */
	protected void close(DataInputStream din) {
		if (din != null)
			try {
				din.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
	}

	protected void close(DataOutputStream dou) {
		if (dou != null)
			try {
				dou.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
	}

	protected void close(HttpURLConnection conn) {
		if (conn != null)
			conn.disconnect();
	}

	/**
	 * Writes the user into the local record store with anti-crack turned on. The upload paths read
	 * back this stored record. A runtime failure is printed and the earlier record kept. keyData
	 * true also raises the upload trigger, which does nothing without a user.
	 */
	public void saveUserData(boolean keyData) {
		Gdx.app.debug("lc2", "============玩家数据已经保存，位置：本地存储============");
		if (user != null) {
			DataBase dataBase = new DataBase("brivavan/littlecommander2/", Statics.levelRecUserInfo);
			dataBase.setAntiCrack(true);
			try {
				user.write(dataBase);
				dataBase.storeRec();
			} catch (RuntimeException e) {
				// a save that failed part way keeps the record stored before
				e.printStackTrace();
			}
		}
		if (keyData) {
			setKeyDataArrival(keyData);
		}
	}

	/**
	 * Startup load. It reads the stored record into a new User and applies sound settings. With an
	 * account it fetches base info and then logs in through login3. With an empty account it only
	 * fetches parameters and checks the check-in reward. Finally it may queue the gift notice.
	 */
	public void loadUserData() {
		try {
			DataBase dataBase = new DataBase("brivavan/littlecommander2/", Statics.levelRecUserInfo);
			dataBase.setAntiCrack(true);
			// A record that fails isLegal is replaced by a fresh User, and a warning toast is
			// shown; a first start has no record and reads as empty.
			if (dataBase.isLegal()) {
				byte[] rec = dataBase.getCrackedRec();
				// A missing record reads as an empty stream. User.read then decides what an empty
				// record gives, and any exception is caught below.
				DataInputStream din = new DataInputStream(new ByteArrayInputStream(rec == null ? new byte[0] : rec));
				user = new User();
				user.read(din, false);

				if (LSDefenseMain.instance.handler.isOpenSound()) {
					SoundPlayer.enableSound = true;
					SoundPlayer.setVolume(0.5f);
					MusicPlayer.enableMusic = true;
					MusicPlayer.setVolume(0.5f);
					cover.playBGM(user.user_force);
				} else {
					SoundPlayer.enableSound = false;
					SoundPlayer.setVolume(0f);
					MusicPlayer.enableMusic = false;
					MusicPlayer.setVolume(0f);
				}

				// Music is started again here whatever the sound setting, after the branch above
				// has set the volumes.
				cover.playBGM(user.user_force);

				if (!user.user_account.equals("")) {
					autoRegisterExecuted = true;
					// autoRegisterExecuted is set first, so no later parameter load can start
					// auto-login for this player.
					getBaseInfo(false, new Callback() {
						@Override
						public void callback(int code) {
							if (code == 1000) {
								byte[] b = LSClient.this.cover.getAvatarByte();
								// The checksum of the current avatar bytes lets the server decide
								// whether to send the stored avatar back.
								final String avatarCRC = CatMD5.getMD5ofStr(b);
								// Archive number 0 is sent, not the local one, and login3 then
								// offers any server archive for the player to choose.
								login3(user.user_account, user.user_password, 0, avatarCRC, false, new Callback() {
									@Override
									public void callback(int status) {
										Gdx.app.debug("lc2", "login status=" + status);
										if (status == 100) {
											LSDefenseMain.instance.handler.showToast(Lan.loginInfo[0]);
										}
									}
								});
							} else if (code == 1001) {
								// Retries reuse this same callback. Since each attempt raises the
								// counter first, 1001 answers lead to at most three attempts.
								if (serverInfoUpdateRetryTime < 3) {
									getBaseInfo(false, this);
								}
							}
						}
					});
				} else {
					onlyGetServerBaseInfo();
					cover.checkCheckInReward();
				}
			} else {
				// A record that fails the check is replaced in memory only. The bad record stays
				// on disk until the next save.
				user = new User();
				LSDefenseCover.instance.handler.showToast(Lan.dontModifyArchive);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (user != null) {
			FileHandle file = Gdx.files.external("brivavan/littlecommander2/lc1_user_gift2");
			// The gift notice needs the external gift file, a user who has not taken the gift yet,
			// and channel 0.
			if ((file.exists() && !file.isDirectory()) && !user.gift1Getted && LSDefenseCover.instance.handler.getChannel() == 0) {
				Gifts2_Commander1 n = new Gifts2_Commander1();
				LSDefenseCover.notifications.add(n);
			}
		}
	}

	/**
	 * Loads server parameters for a player with no account. It retries on 1001 while fewer than
	 * three attempts have been made, and reports nothing to the caller.
	 */
	private void onlyGetServerBaseInfo() {
		getBaseInfo(false, new Callback() {
			@Override
			public void callback(int code) {
				if (code == 1000) {
					System.out.println("取得服务器参数成功！");

				} else if (code == 1001) {
					if (serverInfoUpdateRetryTime < 3) {
						getBaseInfo(false, this);
					}
				}
			}
		});
	}

	/**
	 * Ladder request, type 0, on endpoint 9, sending the user id and power. The reply carries the
	 * player's rank and then the list. A call within 10 s of a success answers 800 with the old
	 * ladderBean.
	 */
	public void getLadderData(final int user_id, final int power, final Callback callback) {
		if (System.currentTimeMillis() - lastLadderDataTime < 10000) {
			callback.callback(800);
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				while (!serverReturned) {
					sleep(100);
				}
				HttpURLConnection conn = null;
				DataOutputStream dou = null;
				DataInputStream din = null;
				try {
					conn = connect(getServerUrl(9));
					dou = getDataOutputStream(conn);
					dou.writeInt(user_id);
					dou.writeInt(0);// 排行类型
					dou.writeInt(power);
					dou.flush();
					din = getDataInputStream(conn);

					int status = din.readInt();
					if (status == 800) {
						int myRankings = din.readInt();
						int ladderSize = din.readInt();
						// Cleared only once a valid reply has arrived, so a failed request keeps
						// the old list.
						ladderBean.clear();
						for (int i = 0; i < ladderSize; i++) {
							UserInfo info = (UserInfo) StreamUtils.read(din, UserInfo.class, ladderInfos);
							// The player's own entry, matched by nick ignoring case, is left out
							// of the ladder.
							if (!info.user_nick.equalsIgnoreCase(user.user_nick))
								ladderBean.add(info);
						}
						user.user_rank = myRankings;
						lastLadderDataTime = System.currentTimeMillis();
						callback.callback(status);
					} else if (status == 801) {
						LSDefenseMain.instance.handler.showToast(Lan.ladderInfo[0]);
						callback.callback(status);
					}
				} catch (Exception e) {
					e.printStackTrace();
					callback.callback(801);
				} finally {
					close(conn);
					close(dou);
					close(din);
				}
			}
		}).start();
	}

	/**
	 * Global rank list, type 1, on endpoint 9, with user id -1 and power 0. The player's rank is
	 * not read from the reply; it comes from finding the player's nick in the list.
	 */
	public void getRankData(final Callback callback) {
		if (System.currentTimeMillis() - lastRankDataTime < 10000) {
			callback.callback(800);
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				while (!serverReturned) {
					sleep(100);
				}
				HttpURLConnection conn = null;
				DataOutputStream dou = null;
				DataInputStream din = null;
				try {
					conn = connect(getServerUrl(9));
					dou = getDataOutputStream(conn);
					dou.writeInt(-1);
					dou.writeInt(1);// 排行类型
					dou.writeInt(0);
					dou.flush();
					din = getDataInputStream(conn);

					int status = din.readInt();
					if (status == 800) {
						din.readInt();
						int ladderSize = din.readInt();
						leaderboardBean.clear();
						Gdx.app.debug("lc2", "LSClient.getRankData()" + ladderSize);
						for (int i = 0; i < ladderSize; i++) {
							UserInfo info = (UserInfo) StreamUtils.read(din, UserInfo.class, ladderInfos);
							// Inserting at index 0 reverses the stream order: received A, B, C
							// ends up as C, B, A.
							leaderboardBean.add(0, info);
						}
						// Tied powers share the rank of the first tied entry. For powers 900, 800,
						// 800, 700 the ranks are 1, 2, 2, 4, because rankOffset counts down within
						// a run and is reset to 0 after it.
						int rankOffset = 0;
						UserInfo lastInfo = null;
						for (int i = 0; i < leaderboardBean.size(); i++) {
							final UserInfo info = leaderboardBean.get(i);
							info.user_global_rank = i + 1;
							if (lastInfo == null) {
								lastInfo = info;
							} else {
								if (info.user_power == lastInfo.user_power) {
									rankOffset--;
									info.user_global_rank += rankOffset;
								} else
									rankOffset = 0;
								lastInfo = info;
							}
							// A nick matching the player's own, ignoring case, sets user_rank. If
							// several entries match, the last one wins.
							if (info.user_nick.equalsIgnoreCase(user.user_nick)) {
								user.user_rank = info.user_global_rank;
							}
						}
						lastRankDataTime = System.currentTimeMillis();
						callback.callback(status);
					} else if (status == 801) {
						LSDefenseMain.instance.handler.showToast(Lan.ladderInfo[0]);
						callback.callback(status);
					}
				} catch (Exception e) {
					e.printStackTrace();
					callback.callback(801);
				} finally {
					close(conn);
					close(dou);
					close(din);
				}
			}
		}).start();
	}

	/**
	 * Honor list, type 2, sending the player's honor value. The reported rank is stored first,
	 * then replaced if the player's nick appears in the list. Ties in user_honor share ranks in
	 * the same way as in getRankData.
	 */
	public void getRankHonorData(final Callback callback) {
		if (System.currentTimeMillis() - lastRankHonorDataTime < 10000) {
			callback.callback(800);
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				while (!serverReturned) {
					sleep(100);
				}
				HttpURLConnection conn = null;
				DataOutputStream dou = null;
				DataInputStream din = null;
				try {
					conn = connect(getServerUrl(9));
					dou = getDataOutputStream(conn);
					dou.writeInt(-1);
					dou.writeInt(2);// 排行类型
					dou.writeInt(user.user_honor.getValue());
					dou.flush();
					din = getDataInputStream(conn);

					int status = din.readInt();
					if (status == 800) {
						int myRankings = din.readInt();
						user.user_honor_rank = myRankings;
						int ladderSize = din.readInt();
						honorBean.clear();
						for (int i = 0; i < ladderSize; i++) {
							UserInfo info = (UserInfo) StreamUtils.read(din, UserInfo.class, ladderInfos);
							honorBean.add(0, info);
						}
						int rankOffset = 0;
						UserInfo lastInfo = null;
						for (int i = 0; i < honorBean.size(); i++) {
							final UserInfo info = honorBean.get(i);
							info.user_global_rank = i + 1;
							if (lastInfo == null) {
								lastInfo = info;
							} else {
								if (info.user_honor == lastInfo.user_honor) {
									rankOffset--;
									info.user_global_rank += rankOffset;
								} else
									rankOffset = 0;
								lastInfo = info;
							}
							if (info.user_nick.equalsIgnoreCase(user.user_nick)) {
								user.user_honor_rank = info.user_global_rank;
							}
						}
						lastRankHonorDataTime = System.currentTimeMillis();
						callback.callback(status);
					} else if (status == 801) {
						LSDefenseMain.instance.handler.showToast(Lan.ladderInfo[0]);
						callback.callback(status);
					}
				} catch (Exception e) {
					e.printStackTrace();
					callback.callback(801);
				} finally {
					close(conn);
					close(dou);
					close(din);
				}
			}
		}).start();
	}

	/**
	 * Looks up a server by id. When found it sets serverIP as a side effect and returns that IP. A
	 * null list or an unknown id returns default_ip and leaves serverIP unchanged.
	 */
	public String getServer(String default_ip, int server_id) {
		if (serverList != null) {
			for (int i = 0; i < serverList.length; i++) {
				if (serverList[i].server_id == server_id) {
					serverIP = serverList[i].server_ip;
					return serverList[i].server_ip;
				}
			}
		} else
			return default_ip;
		return default_ip;
	}
}
