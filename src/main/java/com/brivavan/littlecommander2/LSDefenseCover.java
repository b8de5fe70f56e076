package com.brivavan.littlecommander2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.brivavan.android.resource.MusicPlayer;
import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.SubSys;
import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Callback;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.j2me.lcdui.Image;
import com.brivavan.littlecommander2.bean.User;
import com.brivavan.littlecommander2.entity.TileForces;
import com.brivavan.littlecommander2.entity.UserInfo;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.net.LSClient;
import com.brivavan.littlecommander2.notify.Dialog;
import com.brivavan.littlecommander2.notify.Gifts3_TowerPackage1;
import com.brivavan.littlecommander2.notify.Gifts4_TowerPackage2;
import com.brivavan.littlecommander2.notify.ProWorldWarDialog;
import com.brivavan.promotion.IPromoSystemDeviceHandler;
import com.brivavan.util.CatMD5;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.Consumer;
import java.util.function.IntConsumer;

/**
 * The cover: the main screen, level, tower and difficulty choice, options, the shop, the online modes
 * (hegemony, ladder, leaderboards) and the account, and the dialogs and notifications over them.
 * Every screen is a panel with a title and rows of text, made by build() and paged by rows().
 */
public class LSDefenseCover extends SubSys {
	public static LSDefenseCover instance;

	/** Waiting notifications; the first one is shown until it finishes. */
	public static ArrayList<Dialog> notifications = new ArrayList<Dialog>();

	/** Power a tower gains from the workshop at full share, by tower id. */
	public static float[] TOWER_POWER_ADD = { 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10 };
	/** Range a tower gains per workshop level, by tower id. */
	public static float[] TOWER_RANGE_ADD = { 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2 };
	/** Share of TOWER_POWER_ADD reached at each workshop level, 0 to 10. */
	public static float[] TOWER_LEVEL_ADD_PERCENT = { 0f, 0.1f, 0.2f, 0.3f, 0.4f, 0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1f };

	public static final int STATE_MAIN = 0, STATE_LEVEL = 1, STATE_DIFF = 2, STATE_OPTION = 3, STATE_HEGEMONY = 4, STATE_LADDER = 5, STATE_BOARDS = 6, STATE_ACCOUNT = 7, STATE_TOWER = 8, STATE_FORCE = 9;
	/**
	 * The two states in which the local archive is being replaced, when the uploads wait: the
	 * choice of SelectArchived is pending (the main screen shows), or a log-in of the account
	 * screen runs.
	 */
	public static final int STATE_SELECT_ARCHIVE = 17, STATE_LOGIN = 18;

	public ILSDefenseHandler handler;
	public LSClient client;
	/** Whole days since the epoch, as LSClient counts them. */
	public int today;
	/** The score each rank needs, one rank per Lan.rankName entry (User.getRankLevel). */
	public long[] rankScore = new long[Lan.rankName.length];
	public int state;
	public Dialog dialog;
	public Image avatar;
	/** The main screen's extra functions, filled by LSDefenseGame.initRemoteVars. */
	public String[] menuFunction = new String[6];
	/** The level of a local battle; the area number (1 to 60, as Lan.mapName[59 + n]) of a hegemony one. */
	public int selectedLevel;
	public int diff;
	/** The Lan.gameMode index of the battle chosen: 0 local, 1 hegemony, 2 ladder. */
	public int selectedMode;
	public boolean showUnlock;
	/** The credit and crystal shops are open (over the screen of state, until their Back). */
	public boolean showBuyCredits, showBuyCrystals;
	public boolean dialogIn;
	public int dialogOffsetIndex;

	// the page shown of the screen pageScreen
	private int page, pageScreen;
	private Callback resetCallback;
	private Dialog checkIn;
	private int pressedRow = -1;

	public LSDefenseCover(LSDefenseGame game) {
		super(game);
		instance = this;
		notifications.clear();
		handler = LSDefenseMain.instance.handler;
		for (int i = 0; i < rankScore.length; i++) {
			rankScore[i] = 1000000L * i;
		}
		today = currentDay();
		client = new LSClient(this);
		client.loadUserData();
		client.init();
	}

	private static int currentDay() {
		return (int) (System.currentTimeMillis() / 86400000L);
	}

	/** Called when a battle returns to the cover: back to the main screen, then callback. */
	public void resetInit(Callback callback) {
		state = STATE_MAIN;
		pressedRow = -1;
		resetCallback = callback;
		playBGM(client.user.user_force);
	}

	@Override
	public void loadResource(int progress) {
		if (progress >= 100 && resetCallback != null) {
			Callback cb = resetCallback;
			resetCallback = null;
			cb.callback(0);
		}
	}

	public void saveUserRMS() {
		saveUserRMS(false);
	}

	public void saveUserRMS(boolean keyData) {
		client.saveUserData(keyData);
	}

	/**
	 * Queues the daily reward once a day: day n of a run of days in a row (a missed day, or the
	 * seventh, starts again at day 1) gives one module of level n, from family n - 1.
	 */
	public void checkCheckInReward() {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				today = currentDay();
				User u = client.user;
				if (u == null || u.lastCheckinTime >= today || (checkIn != null && !checkIn.finished))
					return;
				final int day = rewardDay(u);
				final int module = (day - 1) * 20 + day - 1;
				checkIn = Dialog.createDialog(null, new Dialog.DialogCallBack() {
					@Override
					public void callback(int option) {
						User u = client.user;
						if (u.lastCheckinTime >= today)
							return;
						u.currReward = rewardDay(u);
						u.lastCheckinTime = today;
						u.modules[(u.currReward - 1) * 20 + u.currReward - 1].sum.addValue(1);
						saveUserRMS(true);
					}
				}, Lan.dailyReward[0], Lan.dailyReward[1] + day + Lan.dailyReward[2] + "\n" + Lan.dailyReward[4] + day + Lan.dailyReward[5] + ": " + Lan.moduleName[module], Lan.dailyReward[3]);
				notifications.add(checkIn);
			}
		});
	}

	private int rewardDay(User u) {
		if (u.lastCheckinTime == today - 1 && u.currReward < 7)
			return u.currReward + 1;
		return 1;
	}

	/** The background music of the cover, one piece per force. */
	public void playBGM(int force) {
		MusicPlayer.play(Sys.soundRoot + "bgm_cover" + force);
	}

	public void stopBGM() {
		MusicPlayer.stop();
	}

	public static void playError() {
		SoundPlayer.play(Sys.soundRoot + "ui_error");
	}

	/** The avatar file's bytes, empty when there is none. */
	public byte[] getAvatarByte() {
		FileHandle file = Gdx.files.external("brivavan/littlecommander2/avatar.jpg");
		if (file.exists() && !file.isDirectory())
			return file.readBytes();
		return new byte[0];
	}

	public float getCredits() {
		return client.user.credits.getValue();
	}

	public float getCrystals() {
		return client.user.crystals.getValue();
	}

	public void subPts(int pts) {
		client.user.credits.addValue(-pts);
		saveUserRMS();
	}

	public void subCrystals(int crystals) {
		client.user.crystals.addValue(-crystals);
		saveUserRMS();
	}

	/**
	 * The hegemony battle that ProWorldWarDialog starts, its supplies paid, on the area chosen
	 * (selectedLevel): it takes an action point and keeps the force the battle brings to the area
	 * (battlePower, the dialog's battlePowerReward times the tier's share) for LSClient.uploadForce.
	 */
	public void startBattle(int supply) {
		User u = client.user;
		if (u.activeSumBattle <= 0) {
			refuse(Lan.youneedmoreactive);
			return;
		}
		u.activeSumBattle--;
		battlePower = dialog instanceof ProWorldWarDialog ? ((ProWorldWarDialog) dialog).battlePowerReward.getValue() * SUPPLY_SHARE[supply] : 0;
		selectedMode = 1;
		diff = 0;
		saveUserRMS();
		LSDefenseGame.instance.mm.startLocalGame();
	}

	private void refuse(String message) {
		handler.showToast(message);
		playError();
	}

	// ---------------- screens ----------------

	public static final float PANEL_X = 100, PANEL_Y = 30, PANEL_W = 600, PANEL_H = 420;
	static final float ROW_X = 110, ROW_Y = 82, ROW_W = 580, ROW_H = 27, ROW_STEP = 30;
	/** The rows a screen shows at once; longer lists go a page at a time. */
	static final int MAX_ROWS = 12;

	/** Strips the #rrggbb colour marks of the texts. */
	public static String plain(String text) {
		return text.replaceAll("#[0-9a-fA-F]{6}", "");
	}

	/** A panel with its title on top: the one layout of the cover and its dialogs. */
	public static void drawPanel(Graphics g, float x, float y, float w, float h, String title) {
		g.setColor(0.1f, 0.15f, 0.25f, 0.95f);
		g.fillRect(x, y, w, h);
		g.setColor(0.35f, 0.5f, 0.75f, 1f);
		g.fillRect(x, y, w, 44);
		g.setColor(1f, 1f, 1f, 1f);
		LSDefenseGame.instance.font.setSize(24);
		LSDefenseGame.instance.font.drawString(g, plain(title), x + w / 2, y + 22, Graphics.HCENTER | Graphics.VCENTER, 0xffffff);
	}

	/** A row (or button) with its text centred; pressed and disabled rows have their own colours. */
	public static void drawRow(Graphics g, float x, float y, float w, float h, String text, boolean pressed, boolean enabled) {
		if (!enabled)
			g.setColor(0.25f, 0.25f, 0.25f, 1f);
		else if (pressed)
			g.setColor(0.8f, 0.6f, 0.1f, 1f);
		else
			g.setColor(0.2f, 0.4f, 0.3f, 1f);
		g.fillRect(x, y, w, h);
		g.setColor(1f, 1f, 1f, 1f);
		LSDefenseGame.instance.font.setSize(18);
		LSDefenseGame.instance.font.drawString(g, plain(text), x + w / 2, y + h / 2, Graphics.HCENTER | Graphics.VCENTER, enabled ? 0xffffff : 0x999999);
	}

	/** One row of a screen: its text and what choosing it does; a line of information has none. */
	static class Row {
		final String text;
		final boolean enabled;
		final Runnable action;

		Row(String text, boolean enabled, Runnable action) {
			this.text = text;
			this.enabled = enabled;
			this.action = action;
		}
	}

	// what build() makes of the current screen
	private final ArrayList<Row> items = new ArrayList<Row>();
	private Runnable back;
	private String title;

	private void row(String text, Runnable action) {
		items.add(new Row(text, true, action));
	}

	private void info(String text) {
		items.add(new Row(text, true, null));
	}

	/** The rows of the current screen: its items a page at a time, then Next and Back where needed. */
	ArrayList<Row> rows() {
		items.clear();
		back = null;
		title = build();
		int screen = showBuyCredits ? -1 : showBuyCrystals ? -2 : state;
		if (screen != pageScreen) {
			page = 0;
			pageScreen = screen;
		}
		ArrayList<Row> rows = new ArrayList<Row>();
		int room = MAX_ROWS - (back != null ? 1 : 0);
		if (items.size() <= room) {
			rows.addAll(items);
		} else {
			room--;
			final int pages = (items.size() + room - 1) / room;
			page %= pages;
			rows.addAll(items.subList(page * room, Math.min(items.size(), (page + 1) * room)));
			rows.add(new Row(Lan.next, true, () -> page = (page + 1) % pages));
		}
		if (back != null)
			rows.add(new Row(Lan.back, true, back));
		return rows;
	}

	/** Fills items (and back, where the screen has one) and returns the title. */
	private String build() {
		final User u = client.user;
		if (showBuyCredits) {
			back = () -> showBuyCredits = false;
			for (int i = 0; i < Lan.buyPoints.length; i++)
				buyRow(Lan.buyPoints[i] + "  " + Lan.buyPointsPrice[i], i);
			offer(12, Statics.show_gift_novice && !u.gift0Getted, Lan.sales[0], Lan.sales[1] + (Lan.sales.length > 4 ? "\n" + Lan.sales[4] : ""));
			offer(13, Statics.show_gift_senior && !u.giftsGetted[User.GIFT_SENIOR_PKG], 2, Lan.buyPoints[3] + " + " + Lan.buyCrystals[3]);
			offer(14, Statics.show_gift_tower1 && !u.giftsGetted[User.GIFT_TOWER_PKG_1], 0, towerNames(Gifts3_TowerPackage1.TOWERS));
			offer(15, Statics.show_gift_tower2 && !u.giftsGetted[User.GIFT_TOWER_PKG_2], 1, towerNames(Gifts4_TowerPackage2.TOWERS));
			for (int t = FIRST_SHOP_TOWER; t < Lan.towerName.length && t < u.towerConfigs.length; t++) {
				if (!u.towerConfigs[t].available)
					buyRow(Lan.towerName[t], t);
			}
			return Lan.buyUpgradePts;
		}
		if (showBuyCrystals) {
			back = () -> showBuyCrystals = false;
			for (int i = 0; i < Lan.buyCrystals.length; i++)
				buyRow(Lan.buyCrystals[i] + "  " + Lan.buyCrystalsPrice[i], 6 + i);
			return Lan.buyCrystalsTitle;
		}
		switch (state) {
		case STATE_LEVEL:
			back = () -> state = STATE_MAIN;
			for (int i = 0; i < u.availableDiff.length; i++) {
				final int level = i;
				if (u.availableDiff[i][0])
					row(Lan.mapName[i] + "  " + "*".repeat(u.stars[i]), () -> {
						selectedLevel = level;
						state = STATE_DIFF;
					});
			}
			return Lan.selectLevel;
		case STATE_DIFF:
			back = () -> state = STATE_LEVEL;
			for (int i = 0; i < 3; i++) {
				final int d = i;
				final boolean open = u.availableDiff[selectedLevel][i];
				items.add(new Row(Lan.diff[i], open, () -> {
					if (!open) {
						refuse(Lan.finishPreviousDiff);
					} else {
						diff = d;
						LSDefenseGame.instance.mm.startLocalGame();
					}
				}));
			}
			row(Lan.selectTower, () -> state = STATE_TOWER);
			return Lan.mapName[selectedLevel];
		case STATE_OPTION:
			back = () -> state = STATE_MAIN;
			row(Lan.optionStrs[3], () -> dialog = Dialog.createDialog(null, option -> {
				if (option == 0) {
					client.user.resetData();
					saveUserRMS(true);
				}
			}, Lan.dialogTitle[2], Lan.areyousureyouwantoreset, Lan.yes, Lan.no));
			return Lan.option;
		case STATE_TOWER:
			back = () -> state = STATE_DIFF;
			for (int t = 0; t < Lan.towerName.length && t < u.towerConfigs.length; t++) {
				final int id = t;
				if (u.towerConfigs[t].available)
					row(Lan.towerName[t] + (indexOf(u.selectedTowers, t) >= 0 ? "  " + Lan.inUse : ""), () -> selectTower(id));
			}
			return Lan.selectTower;
		case STATE_HEGEMONY:
			back = () -> state = STATE_MAIN;
			TileForces[] tiles = client.tilesForce;
			for (int i = 0; i < tiles.length; i++) {
				final TileForces t = tiles[i];
				final int area = i + 1;
				if (t != null)
					row(Lan.mapName[60 + i] + "  " + (t.force == u.user_force ? Lan.battleInfo[0] : Lan.forceName[t.force]) + "  " + Tool.scaleNum(1, t.power0) + " / "
							+ Tool.scaleNum(1, t.power1) + " / " + Tool.scaleNum(1, t.power2), () -> attack(area, t));
			}
			if (items.isEmpty())
				info(Lan.initializing);
			return Lan.gameMode[1];
		case STATE_LADDER:
			back = () -> state = STATE_MAIN;
			info(Lan.ladder[3] + ": " + u.user_rank + "   " + Lan.powerValue + u.getPowerValue());
			row(Lan.ladder[10], () -> online(STATE_BOARDS));
			for (UserInfo p : ladder) {
				final User o = opponents.computeIfAbsent(p, LSDefenseCover::opponent);
				row(Lan.ladder[6] + "  " + Lan.forceNameFS[p.user_force] + "  " + p.user_nick + "  " + Lan.rankName[Math.max(0, Math.min(p.user_m_rank, Lan.rankName.length - 1))] + "  "
						+ Lan.ladder[4] + " " + p.user_honor + "  " + Lan.ladder[8] + " " + p.user_power + "  " + Lan.ladder[5] + " " + o.getCost(), () -> challenge(o));
			}
			return Lan.gameMode[2];
		case STATE_BOARDS:
			back = () -> state = STATE_LADDER;
			board(Lan.ladder[7], u.user_rank, powerBoard, Lan.ladder[8], false);
			board(Lan.ladder[9], u.user_honor_rank, honorBoard, Lan.ladder[4], true);
			return Lan.ladder[10];
		case STATE_ACCOUNT:
		case STATE_LOGIN:
			back = () -> state = STATE_MAIN;
			if (u.user_account.equals("")) {
				row(Lan.oldUser, () -> ask(new int[] { 1, 2 }, a -> {
					state = STATE_LOGIN;
					client.login(a[0], a[1], client.user.archive_no, CatMD5.getMD5ofStr(getAvatarByte()), true, onRenderThread(code -> {
						if (state == STATE_LOGIN)
							state = STATE_ACCOUNT;
					}));
				}));
				row(Lan.newUser, () -> ask(new int[] { 1, 2, 3, 4 }, a -> {
					registering = a;
					state = STATE_FORCE;
				}));
				return Lan.loginTitle;
			}
			info(Lan.register[1] + " " + u.user_account);
			info(Lan.register[14] + " " + Lan.forceName[u.user_force]);
			String[] shown = { null, null, "", u.user_email, u.user_nick };
			for (int field = 2; field <= 4; field++) {
				final int f = field;
				row(Lan.register[13] + " " + Lan.register[field] + " " + shown[field], () -> ask(new int[] { f }, a -> change(f, a[0])));
			}
			return Lan.profile;
		case STATE_FORCE:
			back = () -> state = STATE_ACCOUNT;
			for (int i = 0; i < Lan.forceName.length; i++) {
				final int force = i;
				row(Lan.forceName[i], () -> dialog = Dialog.createDialog(null, option -> {
					if (option == 0)
						register(registering, force);
				}, Lan.forceName[force], Lan.forceDescription[force], Lan.yes, Lan.no));
			}
			return Lan.selectForce;
		default:
			info(u.user_nick + "  " + Lan.rankName[u.getRankLevel()] + "  " + Lan.informationTitle0[2] + ": " + (int) u.credits.getValue() + "  " + Lan.informationTitle0[3] + ": "
					+ (int) u.crystals.getValue());
			row(Lan.gameMode[0], () -> {
				selectedMode = 0;
				state = STATE_LEVEL;
			});
			row(Lan.gameMode[1], () -> online(STATE_HEGEMONY));
			row(Lan.gameMode[2], () -> online(STATE_LADDER));
			row(Lan.profile, () -> state = STATE_ACCOUNT);
			row(Lan.buyUpgradePts, () -> showBuyCredits = true);
			row(Lan.buyCrystalsTitle, () -> showBuyCrystals = true);
			row(Lan.option, () -> state = STATE_OPTION);
			for (int i = 3; i < menuFunction.length; i++) {
				final String f = menuFunction[i];
				if (f != null && !f.equals(""))
					row(f, () -> menu(f));
			}
			row(Lan.gameMenu[3], this::exit);
			return Lan.menuTitle;
		}
	}

	// ---- towers ----

	/** Takes tower id out of the battle bar's slots, or puts it into the first free one; one stays. */
	private void selectTower(int id) {
		int[] slots = client.user.selectedTowers;
		int at = indexOf(slots, id);
		if (at < 0) {
			at = indexOf(slots, -1);
			if (at < 0) {
				playError();
				return;
			}
			slots[at] = id;
		} else {
			int used = 0;
			for (int s : slots)
				used += s >= 0 ? 1 : 0;
			if (used == 1) {
				refuse(Lan.mustSelectOneTower);
				return;
			}
			slots[at] = -1;
		}
		saveUserRMS();
	}

	private static int indexOf(int[] a, int v) {
		for (int i = 0; i < a.length; i++) {
			if (a[i] == v)
				return i;
		}
		return -1;
	}

	// ---- shop ----

	/** The first tower the shop sells (buy indexes 16 and up are towers). */
	private static final int FIRST_SHOP_TOWER = 16;

	private void buyRow(String text, final int index) {
		row(text, () -> handler.buy(index));
	}

	/**
	 * A gift row, shown while show holds: it opens the offer, whose first button buys item index.
	 * The title and text are Lan.packages[pkg]'s where the language has them, else name.
	 */
	private void offer(int index, boolean show, int pkg, String name) {
		if (Lan.packages != null)
			offer(index, show, Lan.packages[pkg][0], Lan.packages[pkg][3]);
		else
			offer(index, show, name, name);
	}

	private void offer(final int index, boolean show, final String title, final String text) {
		if (show)
			row(title, () -> dialog = Dialog.createDialog(null, option -> {
				if (option == 0)
					handler.buy(index);
			}, title, text, Lan.sales[2], Lan.sales[3]));
	}

	private static String towerNames(int[] towers) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < towers.length; i++)
			sb.append(i > 0 ? ", " : "").append(Lan.towerName[towers[i]]);
		return sb.toString();
	}

	// ---- online modes ----

	/** The share of battlePowerReward that each supply tier of ProWorldWarDialog brings. */
	private static final int[] SUPPLY_SHARE = { 1, 2, 3, 5 };
	/** The force a won hegemony battle adds to its area (see startBattle). */
	public float battlePower;

	// what the ladder screens show, copied from LSClient's lists once fetched
	private final ArrayList<UserInfo> ladder = new ArrayList<UserInfo>(), powerBoard = new ArrayList<UserInfo>(), honorBoard = new ArrayList<UserInfo>();

	/**
	 * Opens an online mode and fetches what it shows. Without an account it registers one
	 * automatically where Statics.AUTO_REGISTER says so, else asks for one.
	 */
	private void online(int mode) {
		User u = client.user;
		if (u.user_account.equals("")) {
			if (Statics.AUTO_REGISTER) {
				client.execAutoLogin();
			} else {
				handler.showToast(Lan.pleasefilltheaccount);
				state = STATE_ACCOUNT;
			}
			return;
		}
		state = mode;
		if (mode == STATE_HEGEMONY) {
			u.clockStart();
			client.getTilesForce_V2(onRenderThread(code -> {
				if (code != 500)
					handler.showToast(Lan.forceInfo[0]);
			}), false, 1);
		} else if (mode == STATE_LADDER) {
			opponents.clear();
			client.getLadderData(u.user_id, u.getPowerValue(), fetched(client.ladderBean, ladder));
		} else {
			client.getRankData(fetched(client.leaderboardBean, powerBoard));
			client.getRankHonorData(fetched(client.honorBean, honorBoard));
		}
	}

	/** A callback that runs code with the status on the render thread. */
	private static Callback onRenderThread(final IntConsumer code) {
		return new Callback() {
			@Override
			public void callback(final int status) {
				Gdx.app.postRunnable(() -> code.accept(status));
			}
		};
	}

	/** Copies a fetched ladder list for the screens (LSClient itself tells of a refusal). */
	private Callback fetched(final ArrayList<UserInfo> from, final ArrayList<UserInfo> to) {
		return onRenderThread(code -> {
			if (code == 800) {
				to.clear();
				to.addAll(from);
			}
		});
	}

	/** A leaderboard: its title with the player's own rank, then each player by rank. */
	private void board(String name, int myRank, ArrayList<UserInfo> list, String value, boolean honor) {
		info(name + "   " + Lan.ladder[3] + ": " + myRank);
		for (UserInfo p : list)
			info(p.user_global_rank + ".  " + p.user_nick + "  " + Lan.forceNameFS[p.user_force] + "  " + value + " " + (honor ? p.user_honor : p.user_power));
	}

	/** An area of the list chosen: another force's opens the supplies for the attack. */
	private void attack(int area, TileForces t) {
		if (t.force == client.user.user_force) {
			refuse(Lan.cantattackself);
		} else if (client.user.activeSumBattle <= 0) {
			refuse(Lan.youneedmoreactive);
		} else {
			selectedLevel = area;
			dialog = new ProWorldWarDialog();
		}
	}

	// ---- ladder challenge ----

	/** The ladder players listed, as Users for the challenge rules; the one challenged last. */
	private final HashMap<UserInfo, User> opponents = new HashMap<UserInfo, User>();
	private User opponent;

	private static User opponent(UserInfo p) {
		User o = new User();
		o.user_force = p.user_force;
		o.user_m_rank = p.user_m_rank;
		o.user_honor.setValue(p.user_honor);
		o.ladderWin = p.win_sum;
		o.ladderLose = p.lose_sum;
		return o;
	}

	/**
	 * A ladder player challenged: a ladder action point and the player's cost in crystals pay for
	 * a battle on the level of a random area.
	 */
	private void challenge(User o) {
		User u = client.user;
		if (u.activeSumLadder <= 0) {
			refuse(Lan.youneedmoreactive);
		} else if (getCrystals() < o.getCost()) {
			refuse(Lan.needMoreCrystals);
			showBuyCrystals = true;
		} else {
			u.activeSumLadder--;
			opponent = o;
			selectedMode = 2;
			selectedLevel = 1 + Tool.getRandom(client.tilesForce.length);
			diff = 0;
			subCrystals(o.getCost());
			LSDefenseGame.instance.mm.startLocalGame();
		}
	}

	/** The end of a ladder battle: a win brings the rewards the challenged player gives. */
	public void ladderResult(boolean win) {
		User u = client.user;
		if (!win) {
			u.ladderLose++;
			return;
		}
		u.ladderWin++;
		u.crystals.addValue(opponent.getCrystalsReward());
		u.credits.addValue(opponent.getPointsReward());
		u.modules[Tool.getRandom(u.modules.length / 20) * 20 + opponent.getModulesLevelReward(u)].sum.addValue(1);
		u.user_honor.addValue(opponent.getHonorReward(u));
	}

	// ---- account ----

	/**
	 * Asks for the fields (Lan.register indexes: 1 account, 2 password, 3 e-mail, 4 nick) one after
	 * another; done gets the answers once each has passed its check.
	 */
	private void ask(int[] fields, Consumer<String[]> done) {
		ask(fields, new String[fields.length], 0, done);
	}

	private void ask(final int[] fields, final String[] answers, final int i, final Consumer<String[]> done) {
		if (i == fields.length) {
			done.accept(answers);
			return;
		}
		client.input(Lan.register[fields[i]], "", new Callback() {
			@Override
			public void callback(final Object text) {
				Gdx.app.postRunnable(() -> {
					answers[i] = text.toString();
					if (legal(fields[i], answers[i]))
						ask(fields, answers, i + 1, done);
				});
			}
		});
	}

	private boolean legal(int field, String s) {
		User u = client.user;
		boolean ok = s.length() > 0 && (field == 1 ? u.accLegal(s) : field == 2 ? u.pwdLegal(s) : field == 3 ? u.isEmail(s) : u.nickLegal(s));
		if (!ok) {
			// accLegal and pwdLegal tell of a text too long themselves
			if (field > 2 || s.length() <= 16)
				handler.showToast(Lan.illegalInput);
			playError();
		}
		return ok;
	}

	/** The New User answers while the force is chosen. */
	private String[] registering;

	/**
	 * Registers account, password, e-mail and nick in force (Lan.forceName): kept on success,
	 * cleared again otherwise.
	 */
	private void register(String[] a, int force) {
		final User u = client.user;
		state = STATE_ACCOUNT;
		u.user_account = a[0];
		u.user_password = a[1];
		u.user_email = a[2];
		u.user_nick = a[3];
		u.user_force = force;
		u.initForce();
		client.register(getAvatarByte(), onRenderThread(code -> {
			if (code == 200) {
				saveUserRMS(true);
			} else {
				u.user_account = u.user_password = u.user_email = u.user_nick = "";
				u.user_force = 0;
				u.initForce();
			}
		}), false, false);
	}

	/** Changes the password, e-mail or nick (field as in ask) on the server, then here. */
	private void change(int field, String value) {
		final User u = client.user;
		final String pwd = field == 2 ? value : u.user_password, mail = field == 3 ? value : u.user_email, nick = field == 4 ? value : u.user_nick;
		client.updateUserInfo(u.user_id, pwd, mail, nick, getAvatarByte(), onRenderThread(code -> {
			if (code == 300) {
				u.user_password = pwd;
				u.user_email = mail;
				u.user_nick = nick;
				saveUserRMS(true);
			}
		}));
	}

	// ---- main screen functions ----

	/** The server-vars functions of the main screen (LSDefenseGame.initRemoteVars). */
	private void menu(String function) {
		if (function.equals("share")) {
			handler.shareGame();
		} else if (function.equals("about")) {
			dialog = Dialog.createDialog(null, null, Lan.dialogTitle[1], Lan.version + handler.getVersionName(), Lan.ok);
		} else if (function.equals("more")) {
			IPromoSystemDeviceHandler promo = LSDefenseMain.instance.promoHandler;
			promo.showDetails(promo.getPackageName());
		}
	}

	/** Uploads the archive before leaving; when that fails the player is asked first. */
	private void exit() {
		client.uploadArchiveImmediately(onRenderThread(code -> {
			if (code == 300) {
				handler.showExitDialog();
			} else {
				dialog = Dialog.createDialog(null, option -> {
					if (option == 0)
						handler.showExitDialog();
				}, Lan.dialogTitle[0], Lan.cantconnect2Server, Lan.yes, Lan.no);
			}
		}));
	}

	// ---- drawing and touches ----

	private int rowAt(float x, float y, int count) {
		if (x < ROW_X || x >= ROW_X + ROW_W || y < ROW_Y)
			return -1;
		int i = (int) ((y - ROW_Y) / ROW_STEP);
		if (i >= count || y - ROW_Y - i * ROW_STEP >= ROW_H)
			return -1;
		return i;
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		ArrayList<Row> rows = rows();
		drawPanel(g, PANEL_X + offx, PANEL_Y + offy, PANEL_W, PANEL_H, title);
		for (int i = 0; i < rows.size(); i++) {
			Row r = rows.get(i);
			float y = ROW_Y + i * ROW_STEP + offy;
			if (r.action != null) {
				drawRow(g, ROW_X + offx, y, ROW_W, ROW_H, r.text, pressedRow == i, r.enabled);
			} else {
				LSDefenseGame.instance.font.setSize(18);
				LSDefenseGame.instance.font.drawString(g, plain(r.text), Global.halfScrW + offx, y + ROW_H / 2, Graphics.HCENTER | Graphics.VCENTER, 0xffff00);
			}
		}
	}

	/** The dialog if one is set, else the first waiting notification; finished ones are dropped. */
	private Dialog front() {
		if (dialog != null && dialog.finished)
			dialog = null;
		while (!notifications.isEmpty() && notifications.get(0).finished)
			notifications.remove(0);
		if (dialog != null)
			return dialog;
		return notifications.isEmpty() ? null : notifications.get(0);
	}

	@Override
	public void paintHUD(Graphics g) {
		Dialog d = front();
		if (d != null)
			d.paint(g, 0, 0);
	}

	@Override
	public void logic() {
		today = currentDay();
		Dialog d = front();
		if (d != null)
			d.logic();
	}

	@Override
	public void HUDPointerPressed(float x, float y, int pointer) {
		Dialog d = front();
		if (d != null) {
			d.HUDPointerPressed(x, y, pointer);
			return;
		}
		pressedRow = rowAt(x, y, rows().size());
	}

	@Override
	public void HUDPointerDragged(float x, float y, int pointer) {
		Dialog d = front();
		if (d != null) {
			d.HUDPointerDragged(x, y, pointer);
			return;
		}
		if (pressedRow != rowAt(x, y, rows().size()))
			pressedRow = -1;
	}

	@Override
	public void HUDPointerReleased(float x, float y, int pointer) {
		Dialog d = front();
		if (d != null) {
			d.HUDPointerReleased(x, y, pointer);
			return;
		}
		ArrayList<Row> rows = rows();
		int i = rowAt(x, y, rows.size());
		if (i >= 0 && i == pressedRow && rows.get(i).action != null)
			rows.get(i).action.run();
		pressedRow = -1;
	}
}
