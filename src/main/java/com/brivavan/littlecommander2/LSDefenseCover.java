package com.brivavan.littlecommander2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.brivavan.android.resource.MusicPlayer;
import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.SubSys;
import com.brivavan.engine.Sys;
import com.brivavan.engine.util.Callback;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.j2me.lcdui.Image;
import com.brivavan.littlecommander2.bean.User;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.net.LSClient;
import com.brivavan.littlecommander2.notify.Dialog;

import java.util.ArrayList;

/**
 * The cover: the main screen, level and difficulty choice, options, and the dialogs and
 * notifications over them. Every screen is a panel with a title and rows of text.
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

	public static final int STATE_MAIN = 0, STATE_LEVEL = 1, STATE_DIFF = 2, STATE_OPTION = 3;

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
	public int selectedLevel;
	public int diff;
	/** The Lan.gameMode index of the battle chosen: 0 local, 1 hegemony, 2 ladder. */
	public int selectedMode;
	public boolean showUnlock;
	public boolean showBuyCredits, showBuyCrystals;
	public boolean dialogIn;
	public int dialogOffsetIndex;

	// the level screen shows the unlocked levels a page at a time
	private static final int PAGE = 6;
	private int page;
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
	 * The hegemony battle that ProWorldWarDialog starts with the supply tier chosen. The hegemony
	 * screens are not part of the game yet, so nothing starts here.
	 */
	public void startBattle(int supply) {
	}

	// ---------------- screens ----------------

	public static final float PANEL_X = 100, PANEL_Y = 30, PANEL_W = 600, PANEL_H = 420;
	private static final float ROW_X = 200, ROW_Y = 130, ROW_W = 400, ROW_H = 36, ROW_STEP = 42;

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
		LSDefenseGame.instance.font.setSize(20);
		LSDefenseGame.instance.font.drawString(g, plain(text), x + w / 2, y + h / 2, Graphics.HCENTER | Graphics.VCENTER, enabled ? 0xffffff : 0x999999);
	}

	/** The unlocked levels, in order. */
	private ArrayList<Integer> unlockedLevels() {
		ArrayList<Integer> list = new ArrayList<Integer>();
		for (int i = 0; i < client.user.availableDiff.length; i++) {
			if (client.user.availableDiff[i][0])
				list.add(i);
		}
		return list;
	}

	private String title() {
		switch (state) {
		case STATE_LEVEL:
			return Lan.selectLevel;
		case STATE_DIFF:
			return Lan.mapName[selectedLevel];
		case STATE_OPTION:
			return Lan.option;
		default:
			return Lan.menuTitle;
		}
	}

	/** The rows of the current screen. */
	private String[] rows() {
		switch (state) {
		case STATE_LEVEL: {
			ArrayList<Integer> levels = unlockedLevels();
			ArrayList<String> rows = new ArrayList<String>();
			for (int i = page * PAGE; i < levels.size() && i < (page + 1) * PAGE; i++) {
				rows.add(Lan.mapName[levels.get(i)]);
			}
			if (levels.size() > PAGE)
				rows.add(Lan.next);
			rows.add(Lan.back);
			return rows.toArray(new String[0]);
		}
		case STATE_DIFF:
			return new String[] { Lan.diff[0], Lan.diff[1], Lan.diff[2], Lan.back };
		case STATE_OPTION:
			return new String[] { Lan.optionStrs[3], Lan.back };
		default:
			return new String[] { Lan.gameMode[0], Lan.option };
		}
	}

	private boolean rowEnabled(int i) {
		if (state == STATE_DIFF && i < 3)
			return client.user.availableDiff[selectedLevel][i];
		return true;
	}

	private void onRow(int i, String[] rows) {
		switch (state) {
		case STATE_MAIN:
			if (i == 0) {
				selectedMode = 0;
				page = 0;
				state = STATE_LEVEL;
			} else {
				state = STATE_OPTION;
			}
			break;
		case STATE_LEVEL: {
			ArrayList<Integer> levels = unlockedLevels();
			if (i == rows.length - 1) {
				state = STATE_MAIN;
			} else if (levels.size() > PAGE && i == rows.length - 2) {
				page = (page + 1) * PAGE < levels.size() ? page + 1 : 0;
			} else {
				selectedLevel = levels.get(page * PAGE + i);
				state = STATE_DIFF;
			}
			break;
		}
		case STATE_DIFF:
			if (i == 3) {
				state = STATE_LEVEL;
			} else if (!rowEnabled(i)) {
				handler.showToast(Lan.finishPreviousDiff);
				playError();
			} else {
				diff = i;
				startLocalBattle();
			}
			break;
		case STATE_OPTION:
			if (i == 0) {
				dialog = Dialog.createDialog(null, new Dialog.DialogCallBack() {
					@Override
					public void callback(int option) {
						if (option == 0) {
							client.user.resetData();
							saveUserRMS(true);
						}
					}
				}, Lan.dialogTitle[2], Lan.areyousureyouwantoreset, Lan.yes, Lan.no);
			} else {
				state = STATE_MAIN;
			}
			break;
		}
	}

	/** Starts the local battle of selectedLevel at difficulty diff. */
	private void startLocalBattle() {
		((LSDefenseGame) game).mm.startLocalGame();
	}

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
		drawPanel(g, PANEL_X + offx, PANEL_Y + offy, PANEL_W, PANEL_H, title());
		if (state == STATE_MAIN) {
			User u = client.user;
			LSDefenseGame.instance.font.setSize(18);
			LSDefenseGame.instance.font.drawString(g, u.user_nick + "  " + Lan.rankName[u.getRankLevel()] + "  " + Lan.informationTitle0[2] + ": " + (int) u.credits.getValue() + "  "
					+ Lan.informationTitle0[3] + ": " + (int) u.crystals.getValue(), Global.halfScrW + offx, PANEL_Y + 66 + offy, Graphics.HCENTER | Graphics.VCENTER, 0xffff00);
		}
		String[] rows = rows();
		for (int i = 0; i < rows.length; i++) {
			drawRow(g, ROW_X + offx, ROW_Y + i * ROW_STEP + offy, ROW_W, ROW_H, rows[i], pressedRow == i, rowEnabled(i));
		}
	}

	/** The dialog if one is set, else the first waiting notification. */
	private Dialog front() {
		if (dialog != null)
			return dialog;
		if (!notifications.isEmpty())
			return notifications.get(0);
		return null;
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
		if (dialog != null && dialog.finished)
			dialog = null;
		while (!notifications.isEmpty() && notifications.get(0).finished)
			notifications.remove(0);
	}

	@Override
	public void HUDPointerPressed(float x, float y, int pointer) {
		Dialog d = front();
		if (d != null) {
			d.HUDPointerPressed(x, y, pointer);
			return;
		}
		pressedRow = rowAt(x, y, rows().length);
	}

	@Override
	public void HUDPointerDragged(float x, float y, int pointer) {
		Dialog d = front();
		if (d != null) {
			d.HUDPointerDragged(x, y, pointer);
			return;
		}
		if (pressedRow != rowAt(x, y, rows().length))
			pressedRow = -1;
	}

	@Override
	public void HUDPointerReleased(float x, float y, int pointer) {
		Dialog d = front();
		if (d != null) {
			d.HUDPointerReleased(x, y, pointer);
			return;
		}
		String[] rows = rows();
		int i = rowAt(x, y, rows.length);
		if (i >= 0 && i == pressedRow)
			onRow(i, rows);
		pressedRow = -1;
	}
}
