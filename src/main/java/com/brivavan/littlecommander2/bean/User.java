/*
 * Keeps one player's saved profile and converts it to and from a binary stream in a single fixed
 * field order: account fields, currencies, commander points, tower modules and configs, medals,
 * per-level results, and energy counters for three play modes. The constructor (through
 * initDefault) and resetData create the object arrays and set the default unlocks. read then fills
 * those existing objects in place, so they must exist before read runs. write appends an
 * extraDatas key-value block and a daily-mission block after the main block, and read consumes
 * them in the same order. Before reading those blocks, read credits the energy regained while
 * offline and starts a background thread that counts the three energy timers down.
 */
package com.brivavan.littlecommander2.bean;

import com.badlogic.gdx.Gdx;
import com.brivavan.android.resource.MusicPlayer;
import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.storage.DataBase;
import com.brivavan.engine.util.AntiCrackNum;
import com.brivavan.engine.util.AntiCrackNumF;
import com.brivavan.engine.util.AntiCrackNumL;
import com.brivavan.littlecommander2.LSDefenseCover;
import com.brivavan.littlecommander2.LSDefenseMain;
import com.brivavan.littlecommander2.Statics;
import com.brivavan.littlecommander2.WordFilter;
import com.brivavan.littlecommander2.def.ModuleBeans;
import com.brivavan.littlecommander2.entity.ServerInfo;
import com.brivavan.littlecommander2.entity.StaticKeyValues;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.util.StreamUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

public class User {

	/**
	 * Incremented by write before it is stored, so each successful call to write raises it by one;
	 * read restores the stored value.
	 */
	public int archive_no = 0;

	/**
	 * Characters accepted by accLegal; pwdStr below is the same set without '@' and '#', and
	 * pwdLegal uses it.
	 */
	public static final String accStr = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ._-@#";
	public static final String pwdStr = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ._-";

	public int user_id;
	public String user_account = "", user_password = "", user_nick = "",
			user_email = "";
	public String user_imei;

	public int user_force = 0; // 阵营ID 0:US 1:CN 2:GA
	public int user_rank; // 势力等级
	public int user_honor_rank;
	public AntiCrackNum user_honor = new AntiCrackNum(); // 势力荣誉值

	public int user_m_rank;
	/**
	 * Starts at 1000000 when the object is built; resetData sets it to 0, and initDefault leaves
	 * it alone. getRankLevel and getMRankId compare it against rankScore.
	 */
	public AntiCrackNumL allScore = new AntiCrackNumL(1000000);
	public int battleWin;
	public int ladderWin;
	public int ladderLose;
	public int sumWave;
	public int sumEnemy;

	public int allKilled;
	/**
	 * Three slots whose ids are user_force * 3 + slot, so force 0 uses 0–2, force 1 uses 3–5 and
	 * force 2 uses 6–8.
	 */
	public SpecialWeapon[] weaponConfigs = new SpecialWeapon[3];
	public AntiCrackNumF credits = new AntiCrackNumF(0f),
			crystals = new AntiCrackNumF(0f);
	public int currReward; // 签到信息

	/**
	 * One state byte per daily task; DailyMission writes and reads these five bytes.
	 */
	public byte[] taskState = new byte[5];
	public boolean[] taskTipShowed = new boolean[5];
	public int lastShowDt; // 上次被通知任务更新的时间
	public int lastCheckinTime;
	public int sumPlane;
	public int sumWar;

	public Medal[] MedalUnlock = new Medal[32];
	public int[] stars = new int[60];
	public int moduleSum;
	/**
	 * Entry i is loaded from ModuleBeans.datas[i] by initDefault and resetData, so datas needs at
	 * least 140 entries.
	 */
	public TowerModule[] modules = new TowerModule[140];
	/**
	 * Each config has six module slots that start at -1; configs 0–2 are marked available by
	 * default.
	 */
	public TowerConfig[] towerConfigs = new TowerConfig[32];

	/**
	 * Checked by clockStart but set only once the timer thread is running.
	 */
	private boolean clockStarted;
	public AntiCrackNum commanderStar = new AntiCrackNum(0); // 剩余的策略点数
	/**
	 * Points spent in three categories; addOneStar keeps remaining plus spent at or below 60.
	 */
	public AntiCrackNum[] commanderUsedStars = new AntiCrackNum[3]; // 已经花费的策略点数

	/**
	 * Seven records for each of 60 levels, each created with medalId -1.
	 */
	public LevelMedal[][] levelMedal = new LevelMedal[60][7]; // 每关最高成绩：7项
	public AntiCrackNum[] endlessSum = new AntiCrackNum[60]; // 每关达到的最多波数

	/**
	 * Six slots where -1 means empty; the defaults pick towers 0, 1 and 2.
	 */
	public int[] selectedTowers = { -1, -1, -1, -1, -1, -1 }; // 出战状态

	public static final int GIFT_RATE = 127;

	public static final int GIFT_NOVICE = 1;
	public static final int GIFT_TOWER_PKG_1 = 2;
	public static final int GIFT_SENIOR_PKG = 3;
	public static final int GIFT_TOWER_PKG_2 = 4;
	public static final int GIFT_CREDITS = 5;
	public static final int GIFT_CRYSTALS = 6;

	/**
	 * Adds all three spent counters to the remaining points and grants one more only while the
	 * total is below 60. For example, 20 remaining plus 39 spent is 59, so remaining becomes 21;
	 * at exactly 60 a toast is shown and nothing changes.
	 */
	public void addOneStar() {
		int allused = 0;
		for (int i = 0; i < 3; i++) {
			allused += commanderUsedStars[i].getValue();
		}
		if (commanderStar.getValue() + allused < 60) {
			commanderStar.addValue(1);
		} else {
			LSDefenseCover.instance.handler.showToast("策略点数已到最高");
		}
	}

	public static final int US = 0;
	public static final int CN = 1;
	public static final int GA = 2;

	public boolean[] extraMissionFinished = new boolean[60];

	/**
	 * Minutes per energy point for each mode. The matching activeTime field counts down in
	 * milliseconds; for example, 10 minutes is 600000.
	 */
	public int local_life_add = 10; // 每N分钟添加一个活力
	public int ladder_life_add = 20;
	public int battle_life_add = 30;

	/**
	 * Field initializers run in declaration order, so local_life_add is already 10 here and the
	 * value is 600000.
	 */
	public int activeTimeLocal = local_life_add * 60 * 1000;
	/**
	 * Stored energy for the mode. Both regeneration loops stop adding at 5, and the defaults set
	 * it to 4.
	 */
	public byte activeSumLocal;

	public int activeTimeLadder = ladder_life_add * 60 * 1000;
	public byte activeSumLadder;

	public int activeTimeBattle = battle_life_add * 60 * 1000;
	public byte activeSumBattle;

	public byte[] tutorialNotificationTime = new byte[64];
	/**
	 * Set to the current time on every clock tick and saved; read subtracts it from the current
	 * time to find how long the game was closed.
	 */
	public long leaveTime;
	public boolean alwaysReleaseWeapon;
	public boolean awakeLadder, awakeBattle, awakeLocal;

	/**
	 * Three difficulty flags per level; by default only level 0, difficulty 0 is open.
	 */
	public boolean[][] availableDiff = new boolean[60][3];

	public boolean gift0Getted;
	public boolean gift1Getted;

	public boolean[] giftsGetted = new boolean[128];

	/**
	 * Holds no state of its own and works directly on the enclosing User's task fields.
	 */
	public class DailyMission {

		/**
		 * Clears the five task states, lastShowDt and three counters; sumWar is left unchanged.
		 */
		public void reset() {
			for (int i = 0; i < 5; i++) {
				taskState[i] = 0;
			}
			lastShowDt = 0;
			sumEnemy = 0;
			sumPlane = 0;
			sumWave = 0;
		}

		/**
		 * Layout is five bytes followed by five ints (25 bytes). The first int is
		 * LSDefenseCover.instance.today, which read loads back into lastShowDt.
		 */
		public void write(DataBase dou) throws IOException {
			for (int i = 0; i < 5; i++) {
				dou.writeByte(taskState[i]);
			}
			dou.writeInt(LSDefenseCover.instance.today);
			dou.writeInt(sumEnemy);
			dou.writeInt(sumPlane);
			dou.writeInt(sumWave);
			dou.writeInt(sumWar);
		}

		/**
		 * Same layout as the DataBase overload so that read can parse either one.
		 */
		public void write(DataOutputStream dou) throws IOException {
			for (int i = 0; i < 5; i++) {
				dou.writeByte(taskState[i]);
			}
			dou.writeInt(LSDefenseCover.instance.today);
			dou.writeInt(sumEnemy);
			dou.writeInt(sumPlane);
			dou.writeInt(sumWave);
			dou.writeInt(sumWar);
		}

		/**
		 * Reads the fields in exactly the order write emits them.
		 */
		public void read(DataInputStream din) throws IOException {
			System.out.println();
			for (int i = 0; i < 5; i++) {
				taskState[i] = din.readByte();
			}
			lastShowDt = din.readInt();
			sumEnemy = din.readInt();
			sumPlane = din.readInt();
			sumWave = din.readInt();
			sumWar = din.readInt();
		}
	}

	public DailyMission mission = new DailyMission();

	/**
	 * initDefault queries LSDefenseMain.instance.handler, so that instance must exist before any
	 * User is built.
	 */
	public User() {
		initDefault();
	}

	/**
	 * Rebuilds the object arrays and sets default unlocks and energy values. Currencies, scores,
	 * stars, gifts and the daily mission are left as they are, which resetData does not do.
	 */
	public void initDefault() {
		archive_no = 0;
		user_account = "";
		user_password = "";
		user_nick = "";
		user_email = "";
		user_imei = LSDefenseMain.instance.handler.getIMEI();

		for (int i = 0; i < weaponConfigs.length; i++) {
			weaponConfigs[i] = new SpecialWeapon();
			weaponConfigs[i].id = i;
		}

		for (int i = 0; i < towerConfigs.length; i++) {
			towerConfigs[i] = new TowerConfig();
		}

		// Weapon ids here are the plain slot index (0–2), which matches force 0 only; initForce or
		// changeWeapon assign ids for another force.
		commanderStar.setValue(0);
		for (int i = 0; i < modules.length; i++) {
			modules[i] = new TowerModule();
			modules[i].id = i;
			modules[i].sum.setValue(0);
			modules[i].load(ModuleBeans.datas[i]);
		}

		for (int i = 0; i < commanderUsedStars.length; i++) {
			commanderUsedStars[i] = new AntiCrackNum();
		}
		for (int i = 0; i < endlessSum.length; i++) {
			endlessSum[i] = new AntiCrackNum();
		}

		for (int i = 0; i < MedalUnlock.length; i++) {
			MedalUnlock[i] = new Medal();
		}
		for (int i = 0; i < levelMedal.length; i++) {
			for (int j = 0; j < levelMedal[i].length; j++) {
				levelMedal[i][j] = new LevelMedal();
				levelMedal[i][j].medalId = -1;
			}
		}

		// Has to run after the towerConfigs loop above, because it writes into the config objects
		// created there.
		for (int i = 0; i < towerConfigs.length; i++) {
			for (int j = 0; j < 6; j++) {
				towerConfigs[i].modules[j] = -1;
			}
		}

		selectedTowers = new int[] { -1, -1, -1, -1, -1, -1 };
		selectedTowers[0] = 0;
		selectedTowers[1] = 1;
		selectedTowers[2] = 2;

		availableDiff[0][0] = true;
		towerConfigs[0].available = true;
		towerConfigs[1].available = true;
		towerConfigs[2].available = true;

		activeTimeLocal = local_life_add * 60 * 1000;
		activeSumLocal = 4;
		activeTimeLadder = ladder_life_add * 60 * 1000;
		activeSumLadder = 4;
		activeTimeBattle = battle_life_add * 60 * 1000;
		activeSumBattle = 4;

		awakeLadder = false;
		awakeBattle = false;
		awakeLocal = false;

		ladderWin = 0;
		ladderLose = 0;

		for (int i = 0; i < tutorialNotificationTime.length; i++) {
			tutorialNotificationTime[i] = 1;
		}
	}

	/**
	 * Returns the profile to a fresh-progress state but keeps account, password, nick, email,
	 * force and the device id. Compared with initDefault, it also zeroes scores, currencies,
	 * stars, gifts, leaveTime and the daily mission.
	 */
	public void resetData() {
		user_honor.setValue(0);
		user_m_rank = 0;
		allKilled = 0;
		allScore.setValue(0);
		ladderWin = 0;
		ladderLose = 0;

		for (int i = 0; i < weaponConfigs.length; i++) {
			weaponConfigs[i] = new SpecialWeapon();
			// For example, user_force 2 gives weapon ids 6, 7 and 8.
			weaponConfigs[i].id = user_force * 3 + i;
		}

		credits.setValue(0f);
		crystals.setValue(0f);

		currReward = 0;
		lastCheckinTime = 0;
		moduleSum = 0;

		for (int i = 0; i < towerConfigs.length; i++) {
			towerConfigs[i] = new TowerConfig();
		}

		commanderStar.setValue(0);
		for (int i = 0; i < MedalUnlock.length; i++) {
			MedalUnlock[i] = new Medal();
		}

		// Replaces the array instead of clearing it, so any reference held elsewhere keeps the old
		// values.
		stars = new int[60];
		for (int i = 0; i < modules.length; i++) {
			modules[i] = new TowerModule();
			modules[i].id = i;
			modules[i].sum.setValue(0);
			modules[i].load(ModuleBeans.datas[i]);
		}

		for (int i = 0; i < towerConfigs.length; i++) {
			for (int j = 0; j < 6; j++) {
				towerConfigs[i].modules[j] = -1;
			}
		}

		commanderStar.setValue(0);
		for (int i = 0; i < commanderUsedStars.length; i++) {
			commanderUsedStars[i] = new AntiCrackNum();
		}

		for (int i = 0; i < levelMedal.length; i++) {
			for (int j = 0; j < levelMedal[i].length; j++) {
				levelMedal[i][j] = new LevelMedal();
				levelMedal[i][j].medalId = -1;
			}
		}

		availableDiff = new boolean[60][3];

		for (int i = 0; i < endlessSum.length; i++) {
			endlessSum[i] = new AntiCrackNum();
		}

		selectedTowers = new int[] { -1, -1, -1, -1, -1, -1 };
		selectedTowers[0] = 0;
		selectedTowers[1] = 1;
		selectedTowers[2] = 2;

		extraMissionFinished = new boolean[60];

		availableDiff[0][0] = true;
		towerConfigs[0].available = true;
		towerConfigs[1].available = true;
		towerConfigs[2].available = true;

		activeTimeLocal = local_life_add * 60 * 1000;
		activeSumLocal = 4;
		activeTimeLadder = ladder_life_add * 60 * 1000;
		activeSumLadder = 4;
		activeTimeBattle = battle_life_add * 60 * 1000;
		activeSumBattle = 4;

		awakeLadder = false;
		awakeBattle = false;
		awakeLocal = false;

		leaveTime = 0;
		for (int i = 0; i < tutorialNotificationTime.length; i++) {
			tutorialNotificationTime[i] = 1;
		}

		tileforce_reward_day = 0;
		
		gift0Getted = false;
		gift1Getted = false;

		for (int i = 0; i < giftsGetted.length; i++){
			giftsGetted[i] = false;
		}
		
		mission.reset();
	}

	/**
	 * Rejects text the word filter flags, text containing '#', '%' or '*', and text longer than 16
	 * characters. An empty string passes and no toast is shown.
	 */
	public boolean nickLegal(String string) {
		return !WordFilter.contains(string) && !string.contains("#")
				&& !string.contains("%") && !string.contains("*")
				&& string.length() <= 16;

	}

	/**
	 * 校验一个字符串是不是邮箱
	 * 
	 * @param email
	 */
	public boolean isEmail(String email) {
		// Null or empty input returns false before the regex runs.
		if (null == email || "".equals(email))
			return false;
		Pattern p = Pattern
				.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*"); // 复杂匹配
		return p.matcher(email).matches();
	}

	/**
	 * 校验账号
	 * 
	 */
	public boolean accLegal(String str) {
		// Only the length check shows a toast. A filtered word or any character outside accStr
		// returns false silently, and an empty string returns true.
		if (str.length() > 16) {
			LSDefenseMain.instance.handler.showToast(Lan.accErrInfo[0]);
			return false;
		}
		if (WordFilter.contains(str)) {
			return false;
		}
		char c = 0;
		for (int i = 0; i < str.length(); i++) {
			c = str.charAt(i);
			if (!accStr.contains(c + "")) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 校验密码
	 * 
	 */
	public boolean pwdLegal(String str) {

		// Same rules as accLegal but uses pwdStr and skips the word filter.
		if (str.length() > 16) {
			LSDefenseMain.instance.handler.showToast(Lan.pwdErrInfo[0]);
			return false;
		}
		char c = 0;
		for (int i = 0; i < str.length(); i++) {
			c = str.charAt(i);
			if (!pwdStr.contains(c + "")) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Scans rankScore from the second-to-last index down and returns the first index whose
	 * threshold allScore reaches, so the last index is never returned. For example, with
	 * thresholds {0,100,500,2000} and a score of 600, the scan starts at 500 and returns 2; a
	 * score below every threshold returns 0.
	 */
	public int getRankLevel() {
		int rankLevel = 0;
		for (int i = LSDefenseCover.instance.rankScore.length - 2; i > -1; i--) {
			if (allScore.getValue() >= LSDefenseCover.instance.rankScore[i]) {
				rankLevel = i;
				break;
			}
		}
		return rankLevel;
	}

	public int allStars() {
		int all = 0;
		for (int i = 0; i < stars.length; i++)
			all += stars[i];
		return all;
	}

	/**
	 * Power is 1000 plus 100 per m-rank plus 8 per ladder win minus 4 per loss, with 1000 as the
	 * floor. For example, rank 3 with 10 wins and 5 losses gives 1300 + 80 − 20 = 1360.
	 */
	public int getPowerValue() {
		float mRankValue = this.user_m_rank * 100 + 1000;
		float winValue = ladderWin * 8;
		float loseValue = ladderLose * -4;
		float power = mRankValue + winValue + loseValue;
		if (power < 1000)
			power = 1000;
		return (int) power;
	}

	/**
	 * Uses the same scan as getRankLevel but also stores the level in user_m_rank, then returns
	 * level / 5 clamped to 0–18. For example, level 47 returns 9.
	 */
	public int getMRankId() {
		int rankLevel = 0;
		for (int i = LSDefenseCover.instance.rankScore.length - 2; i > -1; i--) {
			if (allScore.getValue() >= LSDefenseCover.instance.rankScore[i]) {
				rankLevel = i;
				break;
			}
		}
		user_m_rank = rankLevel;
		int rank = user_m_rank / 5;
		if (rank < 0)
			rank = 0;
		else if (rank >= 18)
			rank = 18;
		return rank;
	}

	/**
	 * Integer halving then doubling rounds the spent count down to an even number; for example, 5
	 * becomes 4, giving 4 * 50 + 300 = 500.
	 */
	public int getMaxWeaponPts() {
		int commStar1 = (this.commanderUsedStars[1].getValue() / 2) * 2;
		return commStar1 * 50 + 300;
	}

	/**
	 * For example, m-rank 10 costs 80; getCrystalsReward below gives 130 for the same rank.
	 */
	public int getCost() {
		return user_m_rank * 3 + 50;
	}

	public int getCrystalsReward() {
		return user_m_rank * 3 + 100;
	}

	/**
	 * For example, a power of 1360 gives 272.
	 */
	public int getPointsReward() {
		return getPowerValue() / 5;
	}

	/**
	 * The result comes from this user's user_m_rank alone; for example, rank 25 gives 2.
	 */
	public int getModulesLevelReward(User user) {
		return user_m_rank / 10;
	}

	/**
	 * Same force always gives -10. Otherwise, the honor difference divided by 10 is clamped to
	 * 1–20; for example, 350 against 120 gives 23, which becomes 20, and a lower own honor gives
	 * 1.
	 */
	public int getHonorReward(User user) {
		int honor;
		if (user_force == user.user_force) {
			honor = -10;
		} else {
			honor = (user_honor.getValue() - user.user_honor.getValue()) / 10;
			if (honor < 1) {
				honor = 1;
			}
			if (honor > 20) {
				honor = 20;
			}
		}
		return honor;
	};

	public int getWeaponID(int pos) {
		return user_force * 3 + pos;
	}

	/**
	 * Creates new weapon objects and drops their previous state; changeWeapon below keeps the
	 * objects and only renumbers their ids.
	 */
	public void initForce() {
		for (int i = 0; i < weaponConfigs.length; i++) {
			weaponConfigs[i] = new SpecialWeapon();
			weaponConfigs[i].id = user_force * 3 + i;
		}
	}

	public void changeWeapon() {
		for (int i = 0; i < weaponConfigs.length; i++) {
			weaponConfigs[i].id = user_force * 3 + i;
		}
	}

	public static final int D_MONEY = 8;
	public static final int D_UPGRADEPOINTS = 9;
	public static final int D_CRYSTAL = 10;
	public static final int D_MODULE = 11;
	public static final int D_TOWER = 12;
	public static final int D_RADAR = 13;
	public static final int D_TOWER_RANK = 14;

	public static final int K_STAR_RANK = 0;
	public static final int K_STAR_MEDAL = 1;
	public static final int K_UPGRADEPOINTS_ENEMY = 2;
	public static final int K_CRYSTAL_ENEMY = 3;
	public static final int K_UI_STAR = 4;
	public static final int K_UI_LAB = 5;
	public static final int K_LUCK_MODE = 6;

	public static final int T0 = 16;
	public static final int T1 = 17;
	public static final int T2 = 18;
	public static final int T3 = 19;
	public static final int T4 = 20;
	public static final int T5 = 21;
	public static final int T6 = 22;
	public static final int T7 = 23;
	public static final int T8 = 24;
	public static final int T9 = 25;
	public static final int T10 = 26;
	public static final int T11 = 27;
	public static final int T12 = 28;
	public static final int T13 = 29;
	public static final int T14 = 30;
	public static final int T15 = 31;

	public static final int T_RELEASE_WEAPON_1TIME = 32;
	public static final int T_RELEASE_WEAPON_2TIME = 33;
	public static final int T_RELEASE_WEAPON_3TIME = 34;

	/**
	 * The field order here must match read exactly, because the stream has no field tags.
	 * archive_no is raised before anything is written.
	 */
	public void write(DataBase db) {
		try {
			archive_no += 1;
			Gdx.app.debug("lc2", "当前存档版本号：" + archive_no);
			db.writeInt(archive_no);
			db.writeInt(currReward);
			db.writeInt(lastCheckinTime);

			db.writeInt(user_id);
			db.writeUTF(user_account);// 账号
			db.writeUTF(user_password);
			db.writeUTF(user_nick);
			db.writeUTF(user_email);
			db.writeInt(user_force);
			db.writeInt(user_m_rank);
			db.writeInt(user_honor.getValue());

			for (int i = 0; i < weaponConfigs.length; i++) {
				weaponConfigs[i].write(db);
			}

			// The cast drops the fraction, so 12.7 credits are saved as 12.
			db.writeInt((int) credits.getValue());
			db.writeInt((int) crystals.getValue());

			db.writeInt(commanderStar.getValue());
			for (int i = 0; i < commanderUsedStars.length; i++) {
				db.writeInt(commanderUsedStars[i].getValue());
			}
			for (int i = 0; i < modules.length; i++) {
				db.writeInt(modules[i].sum.getValue());
			}
			for (int i = 0; i < towerConfigs.length; i++) {
				towerConfigs[i].save(db);
			}

			for (int i = 0; i < stars.length; i++) {
				db.writeInt(stars[i]);
			}

			for (int i = 0; i < extraMissionFinished.length; i++) {
				db.writeBoolean(extraMissionFinished[i]);
			}

			for (int i = 0; i < MedalUnlock.length; i++) {
				MedalUnlock[i].write(db);
			}

			// Fields are grouped per level: three difficulty flags, the endless count, then seven
			// medal records, interleaved in the same way read expects.
			for (int i = 0; i < availableDiff.length; i++) {
				db.writeBoolean(availableDiff[i][0]);
				db.writeBoolean(availableDiff[i][1]);
				db.writeBoolean(availableDiff[i][2]);
				db.writeInt(endlessSum[i].getValue());
				for (int j = 0; j < levelMedal[i].length; j++) {
					levelMedal[i][j].write(db);
				}
			}
			for (int i = 0; i < selectedTowers.length; i++) {
				db.writeInt(selectedTowers[i]);
			}

			db.writeInt(moduleSum);
			db.writeInt(allKilled);
			db.writeLong(allScore.getValue());

			// Global sound, music and Statics settings are part of the user save, so loading a
			// save changes them for the whole app.
			db.writeBoolean(SoundPlayer.enableSound);
			db.writeFloat(SoundPlayer.volume);
			db.writeBoolean(MusicPlayer.enableMusic);
			db.writeFloat(MusicPlayer.volume);

			db.writeBoolean(Statics.showTile);
			db.writeBoolean(Statics.finishTutorial);
			db.writeInt(Statics.lastShowRateDate);
			db.writeBoolean(Statics.adRemoved);

			db.writeInt(activeTimeLocal);
			db.writeByte(activeSumLocal);
			db.writeInt(activeTimeLadder);
			db.writeByte(activeSumLadder);
			db.writeInt(activeTimeBattle);
			db.writeByte(activeSumBattle);

			db.writeBoolean(awakeLadder);
			db.writeBoolean(awakeBattle);
			db.writeBoolean(awakeLocal);

			db.writeInt(ladderWin);
			db.writeInt(ladderLose);

			db.writeLong(leaveTime);
			for (int i = 0; i < tutorialNotificationTime.length; i++) {
				db.writeByte(tutorialNotificationTime[i]);
			}
			db.writeInt(tileforce_reward_day);
			db.writeInt(user_sex);
			db.writeUTF(user_imei);

			db.writeBoolean(gift0Getted);
			db.writeBoolean(gift1Getted);
		
			for (int i = 0; i < giftsGetted.length; i++){
				db.writeBoolean(giftsGetted[i]);
			}
			db.writeBoolean(alwaysReleaseWeapon);

		} catch (Exception e) {
			// A short main block followed by the extra data would load misaligned: the save fails.
			throw new RuntimeException(e);
		}

		// Runs after the main block so that the extra block written next holds the current server
		// entry.
		prepareExtraSave();

		// The extra block comes before the mission block, matching the order readExtraData and
		// mission.read consume them.
		extraDatas.save(db);
		try {
			// A mission write failure is only printed; the main and extra blocks have already been
			// written.
			mission.write(db);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Makes sure a current server exists, using the fixed fallback entry if none is set, then
	 * stores its serialized bytes under "server_info" as a String of one ISO-8859-1 char per byte,
	 * which gives every byte back. write calls this before extraDatas.save so the stored entry is
	 * current, and readExtraData after applying the saved server.
	 */
	private void prepareExtraSave() {
		// Any failure is printed and server_info keeps its previous value.
		try {
			ByteArrayOutputStream bou = new ByteArrayOutputStream();
			DataOutputStream dou = new DataOutputStream(bou);
			// When no server is set, the fallback is also installed on the client, not just
			// stored.
			if (LSDefenseCover.instance.client.currServer == null) {
				ServerInfo serverInfo = new ServerInfo();
				serverInfo.server_name = "Clash of Powers";
				serverInfo.server_ip = "203.0.113.10";
				serverInfo.server_id = 20001;
				serverInfo.server_location = "USA";
				serverInfo.server_ping = 200;
				serverInfo.server_status = 0;
				LSDefenseCover.instance.client.setCurrServer(serverInfo);
			}
			StreamUtils.write(dou, LSDefenseCover.instance.client.currServer);
			dou.flush();
			// ISO-8859-1 maps each byte to a char from 0 to 255, so getBytes with the same charset
			// restores the exact bytes.
			extraDatas.put("server_info", "" + new String(bou.toByteArray(), StandardCharsets.ISO_8859_1));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * An exception in the main block is printed, and the rest of the method continues with the
	 * fields read so far. Object arrays such as modules, towerConfigs, MedalUnlock and levelMedal
	 * must already be filled, because they are read in place.
	 */
	public void read(DataInputStream din, boolean fromServer)
			throws IOException {
		try {
			archive_no = din.readInt();
			currReward = din.readInt();
			lastCheckinTime = din.readInt();

			user_id = din.readInt();
			user_account = din.readUTF();
			user_password = din.readUTF();
			user_nick = din.readUTF();
			user_email = din.readUTF();
			user_force = din.readInt();
			user_m_rank = din.readInt();
			user_honor.setValue(din.readInt());

			for (int i = 0; i < weaponConfigs.length; i++) {
				// The weapons are rebuilt with ids taken from the user_force just read, before
				// each one reads its own data.
				weaponConfigs[i] = new SpecialWeapon();
				weaponConfigs[i].id = user_force * 3 + i;
				weaponConfigs[i].read(din);
			}

			// The value was saved as an int and is widened back to float here, so any fraction
			// lost on save stays lost.
			credits = new AntiCrackNumF(din.readInt());
			crystals = new AntiCrackNumF(din.readInt());

			commanderStar = new AntiCrackNum(din.readInt());
			for (int i = 0; i < commanderUsedStars.length; i++) {
				commanderUsedStars[i].setValue(din.readInt());
			}
			for (int i = 0; i < modules.length; i++) {
				modules[i].sum.setValue(din.readInt());
			}
			for (int i = 0; i < towerConfigs.length; i++) {
				towerConfigs[i].read(din);
			}

			for (int i = 0; i < stars.length; i++) {
				stars[i] = din.readInt();
			}

			for (int i = 0; i < extraMissionFinished.length; i++) {
				extraMissionFinished[i] = din.readBoolean();
			}

			for (int i = 0; i < MedalUnlock.length; i++) {
				MedalUnlock[i].read(din);
			}
			for (int i = 0; i < availableDiff.length; i++) {
				availableDiff[i][0] = din.readBoolean();
				availableDiff[i][1] = din.readBoolean();
				availableDiff[i][2] = din.readBoolean();
				endlessSum[i] = new AntiCrackNum(din.readInt());
				for (int j = 0; j < levelMedal[i].length; j++) {
					levelMedal[i][j].read(din);
				}
			}
			for (int i = 0; i < selectedTowers.length; i++) {
				selectedTowers[i] = din.readInt();
			}

			moduleSum = din.readInt();
			allKilled = din.readInt();
			allScore.setValue(din.readLong());

			SoundPlayer.enableSound = din.readBoolean();
			SoundPlayer.volume = din.readFloat();
			// Applies the loaded volume at once instead of only storing it.
			SoundPlayer.setVolume(SoundPlayer.volume);
			MusicPlayer.enableMusic = din.readBoolean();
			MusicPlayer.volume = din.readFloat();
			MusicPlayer.setVolume(MusicPlayer.volume);

			Statics.showTile = din.readBoolean();
			Statics.finishTutorial = din.readBoolean();
			Statics.lastShowRateDate = din.readInt();
			Statics.adRemoved = din.readBoolean();

			activeTimeLocal = din.readInt();
			activeSumLocal = din.readByte();
			activeTimeLadder = din.readInt();
			activeSumLadder = din.readByte();
			activeTimeBattle = din.readInt();
			activeSumBattle = din.readByte();

			awakeLadder = din.readBoolean();
			awakeBattle = din.readBoolean();
			awakeLocal = din.readBoolean();

			ladderWin = din.readInt();
			ladderLose = din.readInt();

			leaveTime = din.readLong();
			for (int i = 0; i < tutorialNotificationTime.length; i++) {
				tutorialNotificationTime[i] = din.readByte();
			}

			tileforce_reward_day = din.readInt();
			user_sex = din.readInt();

			user_imei = din.readUTF();

			gift0Getted = din.readBoolean();
			gift1Getted = din.readBoolean();
			
			for (int i = 0; i < giftsGetted.length; i++){
				giftsGetted[i] = din.readBoolean();
			}
			
			
			alwaysReleaseWeapon = din.readBoolean();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 补算离线期间恢复的活力，每分钟一步
		long passTime = System.currentTimeMillis() - leaveTime;
		// Advances one simulated minute per pass: a running timer loses 60000 ms, and a timer at
		// or below zero grants a point and restarts. For example, with local energy at 4, a timer
		// of 60000 and 3 minutes away: minute 1 brings the timer to 0, minute 2 raises energy to
		// 5, and minute 3 changes nothing.
		while (passTime > 0) {
			passTime -= 1 * 60 * 1000;
			if (activeSumLocal < 5) {
				if (activeTimeLocal > 0) {
					activeTimeLocal -= 1 * 60 * 1000;
				} else {
					activeSumLocal++;
					activeTimeLocal = local_life_add * 60 * 1000;
				}
			}
			if (activeSumBattle < 5) {
				if (activeTimeBattle > 0) {
					activeTimeBattle -= 1 * 60 * 1000;
				} else {
					activeSumBattle++;
					activeTimeBattle = battle_life_add * 60 * 1000;
				}
			}
			if (activeSumLadder < 5) {
				if (activeTimeLadder > 0) {
					activeTimeLadder -= 1 * 60 * 1000;
				} else {
					activeSumLadder++;
					activeTimeLadder = ladder_life_add * 60 * 1000;
				}
			}
		}

		// Started after the catch-up so the thread counts down from the caught-up timers.
		clockStart();


		readExtraData(din);

		try {
			mission.read(din);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Key-value data saved after the main block; the code here stores "server_info" and "imei" in
	 * it.
	 */
	public StaticKeyValues extraDatas = new StaticKeyValues();

	public int tileforce_reward_day;

	public int user_sex;

	/**
	 * Loads the key-value block and then restores the saved server, but only if the client has
	 * none. prepareExtraSave then stores the entry again and installs the fallback if the server
	 * is still unset. The device id is recorded only when no "imei" entry exists.
	 */
	private void readExtraData(DataInputStream din) {
		extraDatas.load(din);

		try {
			Gdx.app.debug("lc2", "载入服务器信息：");
			if (LSDefenseCover.instance.client.currServer == null) {
				System.out.print("从存档中：");
				String serverInfoStr = extraDatas.getStringValue("server_info");
				// A missing or empty entry leaves the server unset, so the prepareExtraSave call
				// below installs the fallback.
				if (serverInfoStr != null && !serverInfoStr.equals("")) {
					DataInputStream din2 = new DataInputStream(
							new ByteArrayInputStream(serverInfoStr.getBytes(StandardCharsets.ISO_8859_1)));

					ServerInfo serverInfo = (ServerInfo) StreamUtils.read(din2,
							ServerInfo.class);

					LSDefenseCover.instance.client.setCurrServer(serverInfo);
				}
			}
			prepareExtraSave();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Gdx.app.debug("lc2", "载入加固信息：");
			// An existing value is kept, so the first recorded id survives later loads.
			String imei = extraDatas.getStringValue("imei", null);
			if (imei == null) {
				extraDatas.put("imei", ""
						+ LSDefenseCover.instance.handler.getIMEI());
			}
			Gdx.app.debug("lc2", "imei=" + extraDatas.getStringValue("imei"));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 时钟开始 ， 自动恢复活力
	 */
	public void clockStart() {
		// Once started, the thread loops forever, and the code here never stops it.
		if (clockStarted)
			return;
		new Thread(new Runnable() {
			@Override
			public void run() {
				clockStarted = true;
				while (true) {
					// Refreshed on every tick so a later write saves the last time the clock was
					// running.
					leaveTime = System.currentTimeMillis();
					if (activeSumLocal < 5) {
						if (activeTimeLocal > 0) {
							// Caps a timer above its full interval, such as one loaded from a
							// save, at the interval. Each tick takes 500 ms, so a 10-minute
							// interval lasts 1200 ticks.
							if (activeTimeLocal > local_life_add * 60 * 1000) {
								activeTimeLocal = local_life_add * 60 * 1000;
							}
							activeTimeLocal -= 500;
						} else {
							activeSumLocal++;
							activeTimeLocal = local_life_add * 60 * 1000;
						}
					}
					if (activeSumBattle < 5) {
						if (activeTimeBattle > 0) {
							if (activeTimeBattle > battle_life_add * 60 * 1000) {
								activeTimeBattle = battle_life_add * 60 * 1000;
							}
							activeTimeBattle -= 500;
						} else {
							activeSumBattle++;
							activeTimeBattle = battle_life_add * 60 * 1000;
						}
					}
					if (activeSumLadder < 5) {
						if (activeTimeLadder > 0) {
							if (activeTimeLadder > ladder_life_add * 60 * 1000) {
								activeTimeLadder = ladder_life_add * 60 * 1000;
							}
							activeTimeLadder -= 500;
						} else {
							activeSumLadder++;
							activeTimeLadder = ladder_life_add * 60 * 1000;
						}
					}
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}

	/**
	 * Twenty entries that fall by 10 from 100 at index 0 to 10 at index 9, with 0 for indices
	 * 10–19.
	 */
	public static int moduleProb[] = { 100, 90, 80, 70, 60, 50, 40, 30, 20, 10,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

}
