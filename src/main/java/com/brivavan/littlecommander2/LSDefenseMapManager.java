package com.brivavan.littlecommander2;

import com.brivavan.android.resource.MusicPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.SubSys;
import com.brivavan.engine.Sys;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.util.AntiCrackNum;
import com.brivavan.engine.util.Callback;
import com.brivavan.freetype.FairyFont;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.bean.Medal;
import com.brivavan.littlecommander2.bean.SpecialWeapon;
import com.brivavan.littlecommander2.bean.User;
import com.brivavan.littlecommander2.bullet.BaseBullet;
import com.brivavan.littlecommander2.bullet.BigCannonBullet;
import com.brivavan.littlecommander2.bullet.Tank;
import com.brivavan.littlecommander2.bullet.TeslaArc;
import com.brivavan.littlecommander2.def.Level;
import com.brivavan.littlecommander2.def.LevelData;
import com.brivavan.littlecommander2.def.LevelWaveBean;
import com.brivavan.littlecommander2.def.Missions;
import com.brivavan.littlecommander2.def.TowerDef;
import com.brivavan.littlecommander2.enemy.BaseEnemy;
import com.brivavan.littlecommander2.enemy.CrackableBlock;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.notify.Dialog;
import com.brivavan.littlecommander2.tower.BaseTurret;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

/**
 * The battle: the map of the cover's selected level, its waves (EnemyHandler), the towers the
 * player builds from the HUD's tower bar, their shots, and the HUD with lives, battle money and
 * the wave. The map fills the stage, so map and stage coordinates are the same.
 */
public class LSDefenseMapManager extends SubSys {
	public static LSDefenseMapManager instance;

	/** Lives and battle money at the start of a battle. */
	public static final int START_LIFE = 20, START_MONEY = 500;
	/** Where the HUD shows the money: picked-up money flies there. */
	public static final float MONEY_X = 130, MONEY_Y = 16;
	/** What is drawn on the HUD: perfect waves, money flying to the HUD. */
	public static Vector<BaseBullet> animHUD = new Vector<BaseBullet>();

	public LSDefenseGame game;
	public LSDefenseMap map;
	/** The map ways are tried on (EnemyHandler.testPath). */
	public LSDefenseMap entity;
	public EnemyHandler handler;
	/** The enemies on the map, alive ones and those killed this tick. */
	public Vector<BaseEnemy> enemies = new Vector<BaseEnemy>();
	public Vector<BaseBullet> bullets = new Vector<BaseBullet>();
	public Vector<BaseBullet> explos = new Vector<BaseBullet>();
	public AntiCrackNum life = new AntiCrackNum();
	public AntiCrackNum money = new AntiCrackNum();
	public int diff, level;
	/** The Lan.gameMode index: 0 local game. */
	public int gameType;
	/** The level's Missions type. */
	public int missionType;
	public boolean isEndless;
	/** Milliseconds of battle played. */
	public int gameStepMM;
	public int allKills;
	public boolean finished;
	public Dialog dialog;
	public BaseTurret selectedTurret;
	public SpecialWeapon selectedWeapon;
	/** The money last picked up, shown beside the money for addMoneyLimit ticks. */
	public int addMoney, addMoneyLimit;

	private Vector<LevelWaveBean> nextWave;
	/** The tower chosen on the bar, to be built on the next tap on the map; -1: none. */
	private int buildId = -1;
	private int loadStep;
	private int pressed = -1;

	// HUD buttons: the tower bar's slots 0 to 5, then these
	private static final int B_EXIT = 6, B_UPGRADE = 7, B_MODE = 8;
	private static final float BAR_H = 32, SLOT_Y = 442, SLOT_W = 88, SLOT_H = 36;

	public LSDefenseMapManager(LSDefenseGame game) {
		super(game);
		this.game = game;
		instance = this;
	}

	/** Starts the local battle of cover.selectedLevel at cover.diff; the loading screen builds it. */
	public void startLocalGame() {
		// a hegemony or ladder battle (selectedMode 1 or 2) plays the level of its area,
		// selectedLevel being the area number from 1
		gameType = game.cover.selectedMode;
		level = gameType == 0 ? game.cover.selectedLevel : game.cover.selectedLevel - 1;
		diff = game.cover.diff;
		missionType = Missions.datas[level].type;
		isEndless = false;
		loadStep = 0;
		game.setCurrSys(this, -1, false, true, new Callback());
	}

	@Override
	public void loadResource(int progress) {
		if (loadStep == 0) {
			reset();
			loadStep = 1;
		}
		if (loadStep == 1 && progress >= 30) {
			map = new LSDefenseMap(level);
			entity = map;
			loadStep = 2;
		}
		if (loadStep == 2 && progress >= 60) {
			handler = new EnemyHandler(this, level, gameType);
			handler.firstRequest();
			loadStep = 3;
		}
		if (loadStep == 3 && progress >= 100) {
			playBGM();
			loadStep = 4;
		}
	}

	private void reset() {
		clear();
		life.setValue(START_LIFE);
		money.setValue(START_MONEY);
		LevelData.baseDiff = LevelData.baseDiffOrg;
		gameStepMM = 0;
		allKills = 0;
		finished = false;
		dialog = null;
		buildId = -1;
		pressed = -1;
		addMoney = 0;
		addMoneyLimit = 0;
		nextWave = null;
	}

	public void playBGM() {
		MusicPlayer.play(Sys.soundRoot + "bgm_map");
	}

	public static void addBullet(BaseBullet b) {
		instance.bullets.add(b);
	}

	public static void addExplo(BaseBullet b) {
		instance.explos.add(b);
	}

	public void addMoney(int add) {
		money.addValue(add);
	}

	/** An escape: lives run out, the battle is lost. */
	public void subLife(int sub) {
		life.setValue(Math.max(0, life.getValue() - sub));
		if (life.getValue() <= 0)
			finishGame(false, false);
	}

	/** Keeps the best wave reached on the level in endless play. */
	public void checkWaveAward(int wave) {
		AntiCrackNum best = game.cover.client.user.endlessSum[level];
		if (isEndless && best.getValue() < wave)
			best.setValue(wave);
	}

	/** The next wave's groups, shown on the HUD. */
	public void prepare(Vector<LevelWaveBean> next) {
		nextWave = next;
	}

	/** Grants medal id (Lan.medalName) once. */
	public void getAchieve(int id) {
		Medal m = game.cover.client.user.MedalUnlock[id];
		if (m.sum == 0) {
			m.sum = 1;
			LSDefenseMain.instance.handler.showToast(Lan.medalName[id].replace("#", ""));
		}
	}

	/**
	 * The battle is over (EnemyHandler has recorded a win): the archive is saved, and on the next
	 * tick the cover comes back, with the dialog made for the result if there is one.
	 */
	public void finishGame(boolean win, boolean newStar) {
		if (finished)
			return;
		finished = true;
		boolean conquest = win && gameType == 1;
		if (gameType == 2)
			game.cover.ladderResult(win);
		if (conquest) {
			game.cover.client.uploadForce(level, game.cover.battlePower);
			game.cover.client.user.user_honor.addValue((int) game.cover.battlePower);
		}
		game.cover.saveUserRMS(conquest);
	}

	private void backToCover() {
		if (dialog != null) {
			LSDefenseCover.notifications.add(dialog);
			dialog = null;
		}
		game.setCurrSys(game.cover, -1, true, true, new Callback());
	}

	/**
	 * Builds tower towerId with its top-left on tile (tx, ty): refused (false) unless its tiles
	 * are free ground, the battle money pays its price and every way to the targets stays open.
	 */
	public boolean buildTurret(int towerId, int tx, int ty) {
		TowerDef def = TowerDef.datas[towerId];
		int n = def.area;
		if (tx < 0 || ty < 0 || ty + n > map.pass.length || tx + n > map.pass[0].length)
			return false;
		for (int i = 0; i < n; i++) {
			for (int j = 0; j < n; j++) {
				if (map.pass[ty + i][tx + j] != 0 || map.road[ty + i][tx + j])
					return false;
			}
		}
		if (money.getValue() < def.price[0])
			return false;
		setPass(tx, ty, n, 1);
		for (int i = 0; i < n; i++) {
			for (int j = 0; j < n; j++) {
				if (!handler.testPath(tx + j, ty + i, false)) {
					setPass(tx, ty, n, 0);
					return false;
				}
			}
		}
		money.addValue(-def.price[0]);
		BaseTurret t = BaseTurret.createTurret(towerId, map);
		t.setTile(tx, ty);
		map.addRole(t);
		handler.requestNewPath();
		return true;
	}

	private void setPass(int tx, int ty, int n, int value) {
		for (int i = 0; i < n; i++) {
			for (int j = 0; j < n; j++) {
				map.pass[ty + i][tx + j] = value;
			}
		}
	}

	/** The next battle level of t, paid with battle money; false at the top level or when short. */
	public boolean upgradeTurret(BaseTurret t) {
		if (t.level + 1 >= t.bean.price.length || money.getValue() < t.bean.price[t.level + 1])
			return false;
		money.addValue(-t.bean.price[t.level + 1]);
		t.setLevel(t.level + 1);
		return true;
	}

	@Override
	public void logic() {
		if (finished) {
			backToCover();
			return;
		}
		gameStepMM += Global.FRAME_PER_MM;
		handler.logic();
		if (finished)
			return;
		for (PMap.Role r : map.roleList.toArray(new PMap.Role[0])) {
			r.move(map);
		}
		// the killed leave the list (they fade out on the map), the escaped are gone
		for (int i = enemies.size() - 1; i >= 0; i--) {
			BaseEnemy e = enemies.get(i);
			if (e.die || !e.isVisible()) {
				enemies.remove(i);
				if (!map.roleList.contains(e))
					e.clear();
			}
		}
		run(bullets);
		run(explos);
		run(animHUD);
		if (addMoneyLimit > 0)
			addMoneyLimit--;
	}

	private static void run(Vector<BaseBullet> list) {
		// the list may grow while it runs
		for (int i = 0; i < list.size(); i++) {
			BaseBullet b = list.get(i);
			if (!b.dead)
				b.logic();
		}
		for (int i = list.size() - 1; i >= 0; i--) {
			if (list.get(i).dead)
				list.remove(i).clear();
		}
	}

	@Override
	public void clear() {
		if (map != null) {
			for (PMap.Role r : map.roleList) {
				if (r instanceof BaseTurret)
					((BaseTurret) r).clear();
				else if (r instanceof BaseEnemy)
					((BaseEnemy) r).clear();
			}
			map.roleList.clear();
			for (CrackableBlock b : map.crackSprList) {
				b.clear();
			}
		}
		enemies.clear();
		for (BaseBullet b : bullets)
			b.clear();
		for (BaseBullet b : explos)
			b.clear();
		for (BaseBullet b : animHUD)
			b.clear();
		bullets.clear();
		explos.clear();
		animHUD.clear();
		Tank.releasePool();
		TeslaArc.releasePool();
		BigCannonBullet.releasePool();
		selectedTurret = null;
	}

	// ---------------- drawing ----------------

	@Override
	public void paint(Graphics g, float offx, float offy) {
		int t = PMap.tileWH;
		g.setColor(0.36f, 0.45f, 0.25f, 1f);
		g.fillRect(offx, offy, map.mapRealWidth, map.mapRealHeight);
		for (int r = 0; r < map.pass.length; r++) {
			for (int c = 0; c < map.pass[r].length; c++) {
				if (map.road[r][c]) {
					g.setColor(0.6f, 0.55f, 0.4f, 1f);
					g.fillRect(c * t + offx, r * t + offy, t, t);
				}
			}
		}
		g.setColor(0.4f, 0.4f, 0.42f, 1f);
		for (int[] rock : map.rocks) {
			g.fillRect(rock[0] * t + 2 + offx, rock[1] * t + 2 + offy, t - 4, t - 4);
		}
		Level.LevelBean b = Level.datas[level];
		for (int i = 0; i < b.bornX.length; i++) {
			g.setColor(0.75f, 0.2f, 0.2f, 1f);
			g.fillRect(b.bornX[i] * t + offx, b.bornY[i] * t + offy, t, t);
			g.setColor(0.2f, 0.3f, 0.8f, 1f);
			g.fillRect(b.targetX[i] * t + offx, b.targetY[i] * t + offy, t, t);
		}
		if (buildId >= 0) {
			// the tiles, while a tower waits for its place
			g.setColor(0f, 0f, 0f, 0.25f);
			for (int c = 1; c < map.pass[0].length; c++)
				g.fillRect(c * t + offx, offy, 1, map.mapRealHeight);
			for (int r = 1; r < map.pass.length; r++)
				g.fillRect(offx, r * t + offy, map.mapRealWidth, 1);
		}
		g.setColor(1f, 1f, 1f, 1f);
		for (CrackableBlock block : map.crackSprList) {
			if (block.isVisible())
				block.paint(g, offx, offy);
		}
		PMap.Role[] roles = map.roleList.toArray(new PMap.Role[0]);
		Arrays.sort(roles, new Comparator<PMap.Role>() {
			@Override
			public int compare(PMap.Role r1, PMap.Role r2) {
				return Float.compare(r1.getCenterY(), r2.getCenterY());
			}
		});
		for (PMap.Role r : roles) {
			r.paint(g, offx, offy);
		}
		if (selectedTurret != null) {
			float w = selectedTurret.bean.area * t;
			g.setColor(1f, 1f, 0.3f, 1f);
			g.fillRect(selectedTurret.x + offx, selectedTurret.y + offy, w, 2);
			g.fillRect(selectedTurret.x + offx, selectedTurret.y + w - 2 + offy, w, 2);
			g.fillRect(selectedTurret.x + offx, selectedTurret.y + offy, 2, w);
			g.fillRect(selectedTurret.x + w - 2 + offx, selectedTurret.y + offy, 2, w);
			g.setColor(1f, 1f, 1f, 1f);
		}
		for (int i = 0; i < bullets.size(); i++)
			bullets.get(i).paint(g, offx, offy);
		for (int i = 0; i < explos.size(); i++)
			explos.get(i).paint(g, offx, offy);
	}

	@Override
	public void paintHUD(Graphics g) {
		FairyFont font = LSDefenseGame.instance.font;
		g.setColor(0f, 0f, 0f, 0.6f);
		g.fillRect(0, 0, Global.scrWidth, BAR_H);
		g.setColor(1f, 1f, 1f, 1f);
		font.setSize(18);
		int left = Graphics.LEFT | Graphics.VCENTER;
		font.drawString(g, Lan.hp + life.getValue(), 10, BAR_H / 2, left, 0xff6060);
		font.drawString(g, "$" + money.getValue(), MONEY_X, MONEY_Y, left, 0xffff00);
		if (addMoneyLimit > 0)
			font.drawString(g, "+" + addMoney, MONEY_X + 70, MONEY_Y, left, 0xffff00);
		font.drawString(g, waveText(), 250, BAR_H / 2, left, 0xffffff);
		if (nextWave != null) {
			StringBuilder s = new StringBuilder(Lan.next + ":");
			for (LevelWaveBean w : nextWave) {
				s.append(' ').append(Lan.enemyName[w.enemyId]).append(" x").append(w.sum);
			}
			font.setSize(14);
			font.drawString(g, s.toString(), 420, BAR_H / 2, left, 0xc0c0c0);
		}
		drawButton(g, B_EXIT, Lan.gameMenu[3], null, true);

		User u = game.cover.client.user;
		for (int i = 0; i < u.selectedTowers.length; i++) {
			int id = u.selectedTowers[i];
			if (id >= 0 && id < TowerDef.datas.length)
				drawButton(g, i, towerName(id), "$" + TowerDef.datas[id].price[0], money.getValue() >= TowerDef.datas[id].price[0]);
		}
		if (selectedTurret != null) {
			BaseTurret s = selectedTurret;
			boolean top = s.level + 1 >= s.bean.price.length;
			drawButton(g, B_UPGRADE, Lan.lv + (s.level + 1), top ? Lan.max : "$" + s.bean.price[s.level + 1], !top && money.getValue() >= s.bean.price[s.level + 1]);
			String mode = s.towerId < Lan.towerMode.length ? Lan.towerMode[s.towerId][s.attMode] : "" + s.attMode;
			drawButton(g, B_MODE, mode, towerName(s.towerId), true);
		}
		for (int i = 0; i < animHUD.size(); i++)
			animHUD.get(i).paint(g, 0, 0);
	}

	private String towerName(int id) {
		return id < Lan.towerName.length ? Lan.towerName[id] : "" + id;
	}

	private String waveText() {
		switch (missionType) {
		case 1:
			return Lan.defenseWaves[3] + gameStepMM / 1000 + "/" + Statics.mainMissionSum[level] * 60;
		case 2:
			return Lan.defenseWaves[2] + allKills + "/" + Statics.mainMissionSum[level];
		default:
			return Lan.defenseWaves[0] + (handler.wave + 1) + "/" + Level.datas[level].waves;
		}
	}

	/** The area of HUD button b: {x, y, w, h}. */
	private float[] buttonArea(int b) {
		switch (b) {
		case B_EXIT:
			return new float[] { 700, 2, 96, BAR_H - 4 };
		case B_UPGRADE:
			return new float[] { 556, SLOT_Y, 118, SLOT_H };
		case B_MODE:
			return new float[] { 678, SLOT_Y, 118, SLOT_H };
		default:
			return new float[] { 4 + b * (SLOT_W + 4), SLOT_Y, SLOT_W, SLOT_H };
		}
	}

	private void drawButton(Graphics g, int b, String line1, String line2, boolean enabled) {
		float[] a = buttonArea(b);
		boolean on = pressed == b || b < B_EXIT && game.cover.client.user.selectedTowers[b] == buildId;
		if (on)
			g.setColor(0.8f, 0.6f, 0.1f, 0.9f);
		else if (enabled)
			g.setColor(0.2f, 0.4f, 0.3f, 0.9f);
		else
			g.setColor(0.25f, 0.25f, 0.25f, 0.9f);
		g.fillRect(a[0], a[1], a[2], a[3]);
		g.setColor(1f, 1f, 1f, 1f);
		FairyFont font = LSDefenseGame.instance.font;
		font.setSize(14);
		int color = enabled ? 0xffffff : 0x999999;
		int center = Graphics.HCENTER | Graphics.VCENTER;
		if (line2 == null) {
			font.drawString(g, line1, a[0] + a[2] / 2, a[1] + a[3] / 2, center, color);
		} else {
			font.drawString(g, line1, a[0] + a[2] / 2, a[1] + a[3] / 4 + 1, center, color);
			font.drawString(g, line2, a[0] + a[2] / 2, a[1] + a[3] * 3 / 4, center, color);
		}
	}

	/** The HUD button at (x, y), or -1. */
	private int buttonAt(float x, float y) {
		int[] slots = game.cover.client.user.selectedTowers;
		for (int b = 0; b <= B_MODE; b++) {
			boolean shown = b < B_EXIT ? slots[b] >= 0 : b == B_EXIT || selectedTurret != null;
			float[] a = buttonArea(b);
			if (shown && x >= a[0] && y >= a[1] && x < a[0] + a[2] && y < a[1] + a[3])
				return b;
		}
		return -1;
	}

	// ---------------- touches ----------------

	@Override
	public void HUDPointerPressed(float x, float y, int pointer) {
		pressed = buttonAt(x, y);
	}

	@Override
	public void HUDPointerDragged(float x, float y, int pointer) {
		if (pressed != buttonAt(x, y))
			pressed = -1;
	}

	@Override
	public void HUDPointerReleased(float x, float y, int pointer) {
		int b = buttonAt(x, y);
		pressed = -1;
		if (finished)
			return;
		if (b == B_EXIT) {
			finished = true;
		} else if (b == B_UPGRADE) {
			if (!upgradeTurret(selectedTurret))
				LSDefenseCover.playError();
		} else if (b == B_MODE) {
			selectedTurret.changeAttMode();
		} else if (b >= 0) {
			int id = game.cover.client.user.selectedTowers[b];
			buildId = buildId == id ? -1 : id;
			selectedTurret = null;
		} else if (y >= BAR_H && y < SLOT_Y) {
			if (buildId >= 0) {
				// the tower's block of tiles centred nearest to the touch
				float half = TowerDef.datas[buildId].area / 2f;
				if (buildTurret(buildId, Math.round(x / PMap.tileWH - half), Math.round(y / PMap.tileWH - half)))
					buildId = -1;
				else
					LSDefenseCover.playError();
			} else {
				selectedTurret = turretAt(x, y);
			}
		}
	}

	private BaseTurret turretAt(float x, float y) {
		for (PMap.Role r : map.roleList) {
			if (r instanceof BaseTurret) {
				BaseTurret t = (BaseTurret) r;
				float w = t.bean.area * PMap.tileWH;
				if (!t.die && x >= t.x && y >= t.y && x < t.x + w && y < t.y + w)
					return t;
			}
		}
		return null;
	}
}
