/*
 * Runs the enemy waves of a defense map: it picks which enemy ids come from which entrance on each
 * wave, scales their counts and hit points from level tables, schedules a spawn frame for each
 * enemy, then spawns them, advances waves and detects kills and leaks. logic() runs once per frame
 * and calls the start countdown, spawning, wave advancing and death checks in that order.
 * getEnemyId_Entrance and getEnemyHP_Sum fill the shared e_* group arrays, which request()
 * flattens into per-enemy arrays and getSum() turns into a preview for mm.prepare. testPath
 * decides whether a tile may be blocked without cutting off any route, and save/load persist the
 * wave counters.
 */
package com.brivavan.littlecommander2;

import com.badlogic.gdx.Gdx;
import com.brivavan.android.resource.SoundPlayer;
import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.storage.DataBase;
import com.brivavan.engine.util.Rectangle;
import com.brivavan.engine.util.Tool;
import com.brivavan.littlecommander2.bullet.Explo;
import com.brivavan.littlecommander2.bullet.PerfectRound;
import com.brivavan.littlecommander2.def.Enemys;
import com.brivavan.littlecommander2.def.Level;
import com.brivavan.littlecommander2.def.LevelData;
import com.brivavan.littlecommander2.def.LevelWaveBean;
import com.brivavan.littlecommander2.def.Paths;
import com.brivavan.littlecommander2.enemy.BaseEnemy;
import com.brivavan.littlecommander2.enemy.TestPathEnemy;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.notify.Dialog;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public class EnemyHandler {

	/**
	 * When true, every spawned enemy gets initHp(1.0f) instead of the hit points computed for its
	 * group.
	 */
	public static boolean TEST_NO_HP = false;

	/**
	 * Zero-based index of the current wave; getEnemyId_Entrance works with wave + 1.
	 */
	public int wave;
	/**
	 * Enemies requested but not yet killed or leaked: request adds each wave's size and
	 * logicCheckDead subtracts one per kill or leak. In mission type 0 the next wave only starts
	 * when this reaches 0.
	 */
	public int alive;

	/**出怪间隔时间*/
	public int[][] planeDelay;
	/**出怪时左右偏移量*/
	public int[][] planeOffX;
	/**
	 * Extra spawn frames per flying enemy type, indexed by id minus 9; for example, id 10 waits 50
	 * more frames.
	 */
	public int[] delayOffset;
	public int[] locOffset;

	/**
	 * Waypoint list for each path of the level, indexed by entrance. firstRequest loads it, and it
	 * is used only when LevelData.firmPath[level] is set.
	 */
	public float[][][] paths;

	/**
	 * e_sums, e_ids, e_entrance, e_hp and e_delays are parallel arrays with one slot per enemy
	 * group (one id at one entrance). Both getSum and request overwrite them, so they hold
	 * whichever wave was computed last.
	 */
	public int e_sums[];
	public int e_ids[];
	public int e_entrance[];
	public int e_hp[];
	public int e_delays[];//间隔时间
	public int e_pathSum;//本波需要使用的小路数


	/**
	 * ids, planeOffset, entrance, hp and delays are parallel arrays with one slot per enemy of the
	 * current wave, built by request.
	 */
	public int ids[];
	public int planeOffset[];//出怪坐标偏离中心坐标的值
	public int entrance[];
	public float hp[];
	/**
	 * Frame on which each enemy spawns, compared against freshStep; set to -1 once the enemy has
	 * spawned.
	 */
	public int delays[];
	/**
	 * Frame counter for spawning, reset to 0 when the start countdown ends.
	 */
	private int freshStep;

	/**
	 * Frames spent in the pause between waves; doContinue requests the next wave once this reaches
	 * counterLimit.
	 */
	private int counter;
	private int counterLimit = 20;
	/**
	 * Latch used by timed mission types 1 and 2; set on each 15000 step of gameStepMM and cleared
	 * when the next wave is requested.
	 */
	private boolean startNextWaveTime;

	/**
	 * Level layout giving the born and target tile of each entrance; set by request and load.
	 */
	private Level.LevelBean bean;
	private int level;
	private int mode;
	/**
	 * Per enemy id, divided by the enemy's speed to get the frames between ground enemies of one
	 * group.
	 */
	public static int[] area = { 120, 120, 120, 160, 180, 200, 120, 300, 250, 100, 200, 250, 300 };
	/**
	 * Rows are entrances and columns are enemyDefine categories; a value n means the category
	 * spawns at that entrance on every wave number divisible by n. For example, row 0 column 3 is
	 * 9, so bosses come from entrance 0 on waves 9, 18 and so on, counting from 1.
	 */
	public static int[][] waveDefine = { 
		{ 1, 3, 8, 9, 10, 20 }, 
		{ 2, 6, 12, 14, 15, 30 },
		{ 3, 7, 13, 16, 25, 35 }, //第三个路线
		{ 2, 8, 14, 20, 10, 20 } };//第四个路线
	/**
	 * Group sizes per enemy id, stepping to the next entry every five waves and cycling.
	 */
	public static int[][] sumDefine = LevelData.sumDefine;
	/**
	 * Six categories matching the waveDefine columns; each [category][level] row is a cycle of
	 * enemy ids, where -1 means nothing spawns.
	 */
	public static int[][][] enemyDefine = 
		new int[][][] { 
		LevelData.normalEnemyOrders,//0 普通怪物出怪顺序
		LevelData.hardEnemyOrder, //1 厚血怪物
		LevelData.speedEnemyOrder,//2 快速怪
		LevelData.bossOrders, 
		LevelData.planeOrders, 
		LevelData.planeBossOrders };

	/**
	 * Counts frames up to startDelay; when it equals startDelay the start sound plays, and it then
	 * stays at startDelay + 1 until request resets it.
	 */
	private int start = 0;//读秒
	private int startDelay = 90;
	/**
	 * One LevelWaveBean per group of the previewed wave, filled by getSum.
	 */
	private Vector<LevelWaveBean> nextEnemiesInfo = new Vector<LevelWaveBean>();

	public int reportWave;
	public int reportMoney;
	public boolean nextTypeWalk;
	public boolean nextTypeFly;
	/**
	 * Static countdown shared by all instances; setOnPlunder sets it and every logic frame lowers
	 * it by one.
	 */
	public static int plunderTime;

	public LSDefenseMapManager mm;

	/**
	 * getSum sets this to true for mission type 0 and any leak clears it. If it is still true at
	 * the next getSum, perfectSum grows and a PerfectRound is shown; for example, two waves with
	 * no leaks give counts 1 and 2.
	 */
	private boolean perfect = false;
	private int perfectSum;//连续完美度——完美波数

	/**
	 * Builds only the plane tables, so firstRequest (or load) must run before logic, because
	 * logicThisWave reads delays and bean.
	 */
	public EnemyHandler(LSDefenseMapManager mm, int level, int mode) {
		// The row is the group size minus 1 and the column is the enemy's place in the group, so
		// flying groups must hold 1 to 10 enemies; a group of 3 gets 1, 250 and 250.
		planeDelay= new int[][]{
				{1},
				{1,1},
				{1,250,250},
				{1,250,250,250},
				{1,1,250,250,250},
				{1,250,250,500,500,500},
				{1,250,250,500,500,500,500},
				{1,250,250,500,500,500,750,750},
				{1,1,250,250,250,500,500,500,500},
				{1,250,250,500,500,500,750,750,750,750}
				};
		// Same indexing as planeDelay: pixel offsets across the flight line from the map centre.
		planeOffX = new int[][]{
				{0},
				{-100 ,100},
				{0 ,-100 ,100},
				{0 ,-200 ,0 ,200},
				{-100 ,100 ,-200 ,0 ,200},
				{0 ,-100 ,100 ,-200 ,0 ,200},
				{0 ,-100 ,100 ,-300 ,-100 ,100 ,300},
				{0 ,-100 ,100 ,-200 ,0 ,200 ,-100 ,100},
				{-100 ,100 ,-200 ,0 ,200 ,-300 ,-100 ,100 ,300},
				{0 ,-100 ,100 ,-200 ,0 ,200 ,-300 ,-100 ,100 ,300},
				};
		// This and delayOffset are indexed by enemy id minus 9, so only ids 9 to 12 may use the
		// plane timing.
		locOffset = new int[]{0,100,0,50};
		delayOffset = new int[]{0,50,0,50};
		this.mm = mm;
		this.level = level;
		this.mode = mode;
		this.wave = 0;
		start = 0;
		init();
	}

	/**
	 * Loads every path, then previews wave 0 with getSum (which calls mm.prepare) before
	 * requesting it.
	 */
	public void firstRequest() {
		paths = new float[Paths.pathsSum[level]][][];
		for (int i = 0; i < paths.length; i++) {
			paths[i] = Paths.getExactPaths(level, i);
		}
		
		getSum(level,wave);
		request(level, wave);
	}

	public void request(int level, int wave) {
		this.wave = wave;
		mm.checkWaveAward(wave);
		bean = Level.datas[level];

		start = 0;
		// This call must come first, because it sets e_entrance and e_pathSum, which
		// getEnemyHP_Sum reads.
		getEnemyId_Entrance(wave);
		getEnemyHP_Sum(e_ids, wave);

		int sum = 0;
		for (int i = 0; i < e_sums.length; i++) {
			sum += e_sums[i];
		}

		ids = new int[sum];
		delays = new int[sum];
		planeOffset = new int[sum];
		entrance = new int[sum];
		hp = new float[sum];

		int index = 0;
		// For example, a ground group on wave 0 starts at frame 120 and on any later wave at frame
		// 30.
		int delayPlus = wave==0?120:30;//第一波出怪延迟更长
		for (int i = 0; i < e_ids.length; i++) {//e_ids里存当前波次所有出怪
			for (int j = 0; j < e_sums[i]; j++) {//e_sums里存 当前怪物的出怪数量
				ids[index] = e_ids[i];//把id放到统一的ids里
				entrance[index] = e_entrance[i];//把出发点放到统一的entrance里
				if(Enemys.datas[e_ids[i]].walkType==1){//如果是飞机 使用新的计时方式
					// Example: a group of two id-10 enemies at entrance 1 gives 1 + 0 + 50 + 30 +
					// 100 = 181 for both, with offsets -100+100 = 0 and 100+100 = 200.
					delays[index] = planeDelay[e_sums[i]-1][j] + e_delays[i]+ 
							delayOffset[e_ids[i]-9]+delayPlus;
					delays[index] = delays[index]+entrance[index]*100;
					planeOffset[index] = planeOffX[e_sums[i]-1][j]+locOffset[e_ids[i]-9];
				}else{
					// Ground enemies of a group are spaced by area/speed truncated to whole
					// frames; with spacing 60 on a later wave they spawn at 30, 90 and 150.
					delays[index] = (int)(area[e_ids[i]]/Enemys.datas[e_ids[i]].speed)*j + e_delays[i]+delayPlus;
				}
				hp[index] = e_hp[i];//把血量放到hp里
				index++;
			}
		}

		// Adds rather than sets, so enemies still alive from earlier waves stay counted when timed
		// missions overlap waves.
		alive += sum;//目前活着的 += 这一波的出怪数量
		
	}

	/**
	 * i is the 1-based wave number. For each entrance below the level's path count and each
	 * category, the category fires when i is divisible by its waveDefine entry, and the id is
	 * taken at i modulo the cycle length. Groups come out sorted by entrance. For example, wave 0
	 * gives i = 1, and only row 0 column 0 equals 1, so only normal enemies at entrance 0 appear.
	 */
	public void getEnemyId_Entrance(int wave) {
		
		int i = wave + 1;
		int maxPath = Paths.pathsSum[level];
		
		Vector<Integer> pIds = new Vector<Integer>();
		Vector<Integer> pEntrances = new Vector<Integer>();
		for (int k = 0; k < waveDefine.length && k < maxPath; k++) {
			for (int j = 0; j < waveDefine[k].length; j++) {
				int activeWave = waveDefine[k][j];//多少波出一次怪
				
				if (i % activeWave == 0 ) {
					int id = enemyDefine[j][level][i%enemyDefine[j][level].length];
					if(id==-1)continue;
					pIds.add(id);
					pEntrances.add(k);
				}
			}
		}

		e_ids = new int[pIds.size()];
		e_entrance = new int[pIds.size()];
		// Four slots match the four waveDefine rows; e_pathSum counts the distinct entrances in
		// use.
		boolean[] usedEntrances = new boolean[4];
		for (int k = 0; k < pIds.size(); k++) {
			e_ids[k] = pIds.get(k);
			e_entrance[k] = pEntrances.get(k);
			usedEntrances[e_entrance[k]] = true;
		}
		e_pathSum = 0;
		for (int k = 0; k < usedEntrances.length; k++) {
			if (usedEntrances[k]) e_pathSum++;
		}
		
	}

	/**
	 * Splits a wave's difficulty points evenly across its groups. Each group's share is divided by
	 * its count and the enemy's score to get a fraction of base hp, never below 0.25. Reads the
	 * e_entrance and e_pathSum fields, so it must follow getEnemyId_Entrance for the same wave.
	 */
	public void getEnemyHP_Sum(int[] ids, int wave) {// ids为这一波出动的怪物id
		e_sums = new int[ids.length];
		e_hp = new int[ids.length];
		e_delays = new int[ids.length];
		float originalHP = 0;

		// Beyond the table's 100 entries, points grow linearly; wave 105 uses levelDiffPoints[99]
		// + 6 * levelPointAdd.
		if (wave >= 100) {
			originalHP = LevelData.levelDiffPoints[99];
			originalHP += (wave - 99) * LevelData.levelPointAdd;
		} else {
			originalHP = LevelData.levelDiffPoints[wave];
		}
		// Adds half again per entrance used, so a wave using two entrances doubles the points.
		originalHP += (originalHP * 0.5f * e_pathSum);//按多路出怪分担度增加总hp

		originalHP = (float) (LevelData.diffHpPercent[level][mm.diff] * originalHP * LevelData.baseDiff * 0.01f);
		
		for (int i = 0; i < ids.length; i++) {
			float hpForEach = originalHP / ids.length;
			float enemyScore = Enemys.datas[ids[i]].score;
			if(Enemys.datas[ids[i]].walkType==1){
				enemyScore*=LevelData.diffFlyHpPercent[mm.diff];
			}
			// Waves 0 to 4 use entry 0 and waves 5 to 9 use entry 1, wrapping at the row length.
			int sum = sumDefine[ids[i]][wave/5%sumDefine[ids[i]].length];
			
			
			float percent = hpForEach / sum / enemyScore;//本波当前怪物出怪数分份的hp
			if (percent < 0.25f)
				percent = 0.25f;
			e_sums[i] = sum;//怪物数量
			// Rounds down to a multiple of ten: 347.8 becomes 347 and then 340.
			e_hp[i] = (int)(Enemys.datas[ids[i]].hp * percent)/10*10;//怪物血量
			e_delays[i] = 0;
			
		}

		// Walks the groups backwards, comparing each with the next one; this relies on groups of
		// one entrance being adjacent, as getEnemyId_Entrance produces them. Example: 4 enemies
		// with spacing 60 give (4+1)*60 = 300, so the delay is 150.
		for (int i = e_entrance.length - 2; i > -1; i--) {
			// 如果同一个出口连续出现两种地面怪物
			// 则给第一种怪物设置其整队通过时间一半的间隔（至少100）
			if (e_entrance[i] == e_entrance[i + 1]&& Enemys.datas[ids[i]].walkType==0&& Enemys.datas[ids[i+1]].walkType==0) {
				int move = (int) ((e_sums[i] + 1) *(area[ids[i]] / Enemys.datas[ids[i]].speed));
				
				if(move<200)move=200;
				e_delays[i] = move/2;

			}
		}

	}

	public void init() {

	}

	public void clear() {

	}

	public static void setOnPlunder(int time) {
		plunderTime = time;
	}

	/**
	 * Per-frame driver; spawning runs before wave advancing, and death checks run last.
	 */
	public void logic() {

		plunderTime--;

		// After 90 frames the start sound plays, and freshStep and the super-enemy flag reset for
		// the new wave.
		if (start < startDelay) {
			start++;
		} else if (start == startDelay) {
			SoundPlayer.play(Sys.soundRoot+"ui_start");
			start++;
			freshStep = 0;
			containsSuperEnemy = false;
		}

		logicThisWave();
		logicNextWave();
		logicCheckDead();
	}

	/**
	 * Enemies at zero hp are collected and given die() after the loop, so mm.enemies is not
	 * changed while it is being iterated. Enemies that left their path count as leaks: they cost
	 * life and end the perfect streak.
	 */
	private void logicCheckDead() {//检查敌人是否已死……
		boolean ctPeople = false;
		boolean ctVel = false;
		boolean ctFly = false;
		boolean ctHeli = false;
		boolean ctPlane = false;		

		Vector<BaseEnemy> toRemove = new Vector<BaseEnemy>();
		LSDefenseMapManager mm = LSDefenseMapManager.instance;
		for (BaseEnemy enemy : mm.enemies) {
			if (!enemy.die && enemy.hp <= 0) {
				toRemove.addElement(enemy);
				
				// The kill counter stops at 1000; after that, task 0 is marked done.
				if(mm.game.cover.client.user.sumEnemy<1000){
					mm.game.cover.client.user.sumEnemy++;
				}else if(mm.game.cover.client.user.sumEnemy>=1000){
					if(mm.game.cover.client.user.taskState[0] == 0)
					mm.game.cover.client.user.taskState[0] = 1;
				}
				
				// Flags per sound category make each death sound play at most once per frame,
				// however many enemies die.
				if(enemy.bean.id==0||enemy.bean.id==1||enemy.bean.id==2){
					ctPeople = true;
				}else if(enemy.bean.id==3||enemy.bean.id==4||enemy.bean.id==5||enemy.bean.id==6||enemy.bean.id==7||enemy.bean.id==8||enemy.bean.id==9){
					enemy.anim.getCurrFrame().getRectangle();
					float ranX = (Tool.getRandom((int)enemy.rect.width)+(int)enemy.rect.x)>>1 ;
					float ranY = (Tool.getRandom((int)enemy.rect.height)+(int)enemy.rect.y)>>1;
					LSDefenseMapManager.addExplo(Explo.newObject(Sys.spriteRoot+"Explo_vehicle", 0, enemy.x+ranX, enemy.y+ranY, true));
					ranX = (Tool.getRandom((int)enemy.rect.width)+(int)enemy.rect.x)>>1;
					ranY = (Tool.getRandom((int)enemy.rect.height)+(int)enemy.rect.y)>>1;
					LSDefenseMapManager.addExplo(Explo.newObject(Sys.spriteRoot+"Explo_vehicle", 0, enemy.x+ranX, enemy.y+ranY, true));
					if(enemy.bean.id==9){
						ctFly = true;
					}else{
						ctVel = true;
					}
				}else if(enemy.bean.id==10 || enemy.bean.id==11 || enemy.bean.id==12){
					if(enemy.bean.id==10){
						ctHeli = true;
					}else if(enemy.bean.id==11){
						ctPlane = true;
						// Plane kills count toward task 1 only after task 0 is done; the count
						// stops at 20, and the next kill marks the task done.
						if(mm.game.cover.client.user.taskState[0] >= 1){
							if(mm.game.cover.client.user.taskState[1] == 0){
								if(mm.game.cover.client.user.sumPlane < 20){
									mm.game.cover.client.user.sumPlane++;
								}else{
									mm.game.cover.client.user.taskState[1] = 1;
								}
							}
						}
					}else if(enemy.bean.id==12){
						ctVel = true;
					}
					
					
					Rectangle rect = enemy.anim.getCurrFrame().getRectangle();
					float ranX = Tool.getRandom((int)rect.width)+(int)rect.x ;
					float ranY = (Tool.getRandom((int)rect.height)+(int)rect.y)>>1;
					LSDefenseMapManager.addExplo(Explo.newObject(Sys.spriteRoot+"Explo_vehicle", 0, enemy.x+ranX, enemy.y+ranY, true));
					ranX = (Tool.getRandom((int)rect.width)+(int)rect.x)>>1;
					ranY = (Tool.getRandom((int)rect.height)+(int)rect.y)>>1;
					LSDefenseMapManager.addExplo(Explo.newObject(Sys.spriteRoot+"Explo_vehicle", 0, enemy.x+ranX, enemy.y+ranY, true));
					ranX = (Tool.getRandom((int)rect.width)+(int)rect.x)>>1;
					ranY = (Tool.getRandom((int)rect.height)+(int)rect.y)>>1;
					LSDefenseMapManager.addExplo(Explo.newObject(Sys.spriteRoot+"Explo_vehicle", 0, enemy.x+ranX, enemy.y+ranY, true));
					ranX = (Tool.getRandom((int)rect.width)+(int)rect.x)>>1;
					ranY = (Tool.getRandom((int)rect.height)+(int)rect.y)>>1;
					LSDefenseMapManager.addExplo(Explo.newObject(Sys.spriteRoot+"Explo_vehicle", 0, enemy.x+ranX, enemy.y+ranY, true));
				}
			} else if (!enemy.inPath()) {

				enemy.setVisible(false);
				mm.map.roleList.remove(enemy);
				enemy.hp = 0;
				alive--;
				mm.subLife(enemy.bean.life);
				
				perfect = false;
				perfectSum = 0;

				SoundPlayer.play(Sys.soundRoot+"ui_pass");
				// Stops scanning once life is gone, so no further leaks are charged this frame.
				if (mm.life.getValue() <= 0) {
					break;
				}
			}
		}
		
		if(toRemove.size()>0){
			if(ctPeople){
			SoundPlayer.play(Sys.soundRoot+"die_soldier"+Tool.getRandom(4));
			}
			if(ctVel){
				SoundPlayer.play(Sys.soundRoot+"explo_common");
			}
			if(ctFly){
				SoundPlayer.play(Sys.soundRoot+"die_fly");
			}
			if(ctHeli){
				SoundPlayer.play(Sys.soundRoot+"die_heli");
			}
			if(ctPlane){
				SoundPlayer.play(Sys.soundRoot+"die_plane");
			}
			
		}
		
		for (int i=0;i<toRemove.size();i++) {
			BaseEnemy enemy = toRemove.elementAt(i);
			enemy.die();
			alive--;
		}
		
	}

	/**
	 * Each frame, spawns every enemy whose scheduled delay equals the new freshStep, reducing its
	 * entrance modulo the path count to index bean's per-entrance arrays.
	 */
	private void logicThisWave() {
		freshStep++;
		for (int i = 0; i < delays.length; i++) {
			if (delays[i] == freshStep) {
				delays[i] = -1;
				int entrance = this.entrance[i]%Paths.pathsSum[level];
				int bornX = bean.bornX[entrance]; 
				int bornY = bean.bornY[entrance];
				int targetX = bean.targetX[entrance];
				int targetY = bean.targetY[entrance];
				
				BaseEnemy enemy = BaseEnemy.getEnemy(ids[i], mm.map);
				// At most one super enemy per wave, because the flag only resets when the start
				// countdown ends.
				if(!containsSuperEnemy){
					if(rollSuperEnemy(ids[i])){
						containsSuperEnemy = true;
						enemy.setSuperEnemy();
					}
				}
					
				if(ids[i]==0||ids[i]==1||          ids[i]==2     ){//步兵
					SoundPlayer.play(Sys.soundRoot+"enter_soldier");
				}else if(ids[i]==3||ids[i]==5||ids[i]==8             ){//汽车
					SoundPlayer.play(Sys.soundRoot+"enter_truck");
				}else if(ids[i]==4                  ){
					SoundPlayer.play(Sys.soundRoot+"enter_tank0");
				}else if(                   ids[i]==7){
					SoundPlayer.play(Sys.soundRoot+"enter_tank2");
				}else if(ids[i]==6                  ){
					SoundPlayer.play(Sys.soundRoot+"enter_robo");
				}else if(                           ids[i]==9){
					SoundPlayer.play(Sys.soundRoot+"enter_fly");
				}else if(                           ids[i]==10){
					SoundPlayer.play(Sys.soundRoot+"enter_heli");
				}else if(                           ids[i]==11){
					SoundPlayer.play(Sys.soundRoot+"enter_plane");
				}else if(                 ids[i]==12){
					SoundPlayer.play(Sys.soundRoot+"enter_kirlo");
				}
				
				enemy.setEntrance(entrance);
				enemy.wave = wave;
				if(TEST_NO_HP){
					enemy.initHp(1.0f);
				}else{
					enemy.initHp(this.hp[i]);// getEnemyHP_Sum has applied the difficulty
				}
				
				// Ground enemies either follow the fixed path of their entrance or pathfind to the
				// target tile, converted to pixels through tileWH.
				if(enemy.bean.walkType==0){
					if(LevelData.firmPath[level]){//设置走指定路线的怪
						enemy.setPath(paths[entrance]);
					}else{
						enemy.walkTo(PMap.tileWH*targetX, PMap.tileWH*targetY);
					}
					
				}else if(enemy.bean.walkType==1){//设置出怪坐标和目标坐标
					// Flying enemies cross the whole map in a straight line offset from the
					// centre. The horizontal table picks the direction: 0 left to right, 1 right
					// to left, 2 top to bottom, 3 bottom to top. centerY is 80 above the middle,
					// so centerY*2 stops 160 short of the full height.
					int centerX = mm.map.mapRealWidth/2;
					int centerY	= mm.map.mapRealHeight/2-80;
					int loc = planeOffset[i];
					if(LevelData.horizontal[level][entrance]==0){
						enemy.setLocation(-enemy.width/2, centerY+loc);
						enemy.setFlyTarget(centerX*2+enemy.width, centerY+loc);
					}else if(LevelData.horizontal[level][entrance]==1){
						enemy.setLocation(centerX*2+enemy.width/2, centerY+loc);
						enemy.setFlyTarget(-enemy.width, centerY+loc);
					}else if(LevelData.horizontal[level][entrance]==2){//由上至下
						enemy.setLocation(centerX+loc, -enemy.height/2);
						enemy.setFlyTarget(centerX+loc, centerY*2+enemy.height);
					}else if(LevelData.horizontal[level][entrance]==3){
						enemy.setLocation(centerX+loc, centerY*2+enemy.height/2);
						enemy.setFlyTarget(centerX+loc, -enemy.height);
					}
					
				}
				mm.map.addRole(enemy);
			}
		}
	}
	
	private boolean containsSuperEnemy;
	
	/**
	 * The chance is per mille, taken from the table by level and id; a value of 50 gives 5
	 * percent.
	 */
	private boolean rollSuperEnemy(int enemyId) {
		
		return Tool.getProb(LevelData.superEnemyPercent1000[level][enemyId], 1000);
	}
	
	/**
	 * Mission type 0 advances only when every enemy is gone and life remains, and finishes after
	 * the last wave. Types 1 and 2 latch a new wave each time gameStepMM is a multiple of 15000;
	 * type 1 ends at mainMissionSum*60000 steps and type 2 at mainMissionSum kills.
	 */
	private void logicNextWave() {
		if(mm.missionType == 0){
			if(alive<=0 && mm.life.getValue()>0){
				if(mm.isEndless){
					doContinue();
				}else{
					if(wave>=Level.datas[level].waves-1){
						doFinishGame();
					}else{
						doContinue();
					}
				}
			}
		}else if(mm.missionType == 1){
			
			if(mm.gameStepMM%15000==0){
				startNextWaveTime = true;
				Gdx.app.debug("lc2", "wave="+wave);
			}
			
			if(startNextWaveTime){
				if(mm.isEndless){
					doContinue();
				}else{
					if(mm.gameStepMM >=Statics.mainMissionSum[mm.level]*60000){
						doFinishGame();
					}else{
						doContinue();
					}
				}
			}
			
		}else if(mm.missionType == 2){
			
			if(mm.gameStepMM%15000==0){
				startNextWaveTime = true;
				Gdx.app.debug("lc2", "wave="+wave);
			}
			
			if(!mm.isEndless){
				if(mm.allKills >= Statics.mainMissionSum[mm.level]){
					doFinishGame();
				}
			}
			
			if(startNextWaveTime){
				if(mm.isEndless){
					doContinue();
				}else{
					if(mm.allKills >= Statics.mainMissionSum[mm.level]){
						doFinishGame();
					}else{
						doContinue();
					}
				}
			}
			
		}
		
		
	}
	/**
	 * Called every frame while a wave is due. The first call previews the next wave, and call 21
	 * (counter 20) requests it, giving a pause of about 20 frames.
	 */
	private void doContinue() {
		if (counter < counterLimit) {
			if(counter==0) getSum(level, wave + 1);
			counter++;
		} else {
			counter = 0;
			wave++;
			request(level, wave);
			startNextWaveTime = false;
			
		// Counts waves toward task 2 only after task 1 is done; the count stops at 200, and the
		// next wave marks the task done.
		if(mm.game.cover.client.user.taskState[1]>=1){
			if(mm.game.cover.client.user.taskState[2]==0){
				if(mm.game.cover.client.user.sumWave<200){
					mm.game.cover.client.user.sumWave++;
				}else{
					mm.game.cover.client.user.taskState[2] = 1;
				}
			}
		}
		}
	}

	private void doFinishGame() {
		// The mm.finished guard keeps repeated frames from granting unlocks twice.
		if (!mm.finished) {
			boolean newStarUnlocked=false;//如果通过此关卡，记录是否获得新星星数
			
			// Unlocks the first difficulty of the next level; levels are zero-based, so the toast
			// shows level + 2.
			if(level<LevelData.LEVELS-1 && !mm.game.cover.client.user.availableDiff[level+1][0]){
				if(level==9&&!mm.game.cover.client.user.availableDiff[level+1][0]){
					mm.game.cover.showUnlock = true;
				}
				newStarUnlocked = true;
				mm.game.cover.client.user.availableDiff[level+1][0] = true;

				LSDefenseMain.instance.handler.showToast("Level "+(level+2)+" unlock!");
				if(level==15||level==30||level==40||level==50){
					mm.game.cover.client.user.addOneStar();
					mm.game.cover.client.saveUserData(false);
					mm.dialog = Dialog.createDialog(null, null, Lan.dialogTitle[1], Lan.yougetstarforpassblock,Lan.ok);
				}
			}
			
			// In game type 0, clearing a level opens all three of its difficulties, and its star
			// count rises to difficulty + 1 if that is higher.
			if(mm.gameType == 0){
				mm.game.cover.client.user.availableDiff[level][0]=true;
				mm.game.cover.client.user.availableDiff[level][1]=true;
				mm.game.cover.client.user.availableDiff[level][2]=true;
				
				if(mm.game.cover.client.user.stars[level]<mm.diff+1){
					mm.game.cover.client.user.stars[level]=mm.diff+1;
					newStarUnlocked = true;
				}
			}
			checkAllLvlAward();
			if(mm.game.cover.selectedMode==2&&mm.game.cover.client.user.taskState[2]>=1){
				if(mm.game.cover.client.user.taskState[3]==0){
					mm.game.cover.client.user.taskState[3] = 1;
					mm.game.cover.saveUserRMS();
					mm.dialog = Dialog.createDialog(null, null, Lan.dialogTitle[1] ,"任务达成：  "+Lan.dailyTasks[3], Lan.ok);
				}
			}
			
			mm.finishGame(true,newStarUnlocked);
		}
	}
	
	/**
	 * Counts levels by star value: achievement 10 needs every level at 1 star or more, 11 at 2 or
	 * more, and 12 all at 3. Values outside 0 to 3 fall in no bucket.
	 */
	public void checkAllLvlAward(){
		int star0Sum=0;
		int star1Sum=0;
		int star2Sum=0;
		int star3Sum=0;
		for(int i=0;i<LevelData.LEVELS;i++){
			if(mm.game.cover.client.user.stars[i]==0){
				star0Sum++;
			}else if(mm.game.cover.client.user.stars[i]==1){
				star1Sum++;
			}else if(mm.game.cover.client.user.stars[i]==2){
				star2Sum++;
			}else if(mm.game.cover.client.user.stars[i]==3){
				star3Sum++;
			}
		}
		if(star0Sum==0&&star1Sum==0&&star2Sum==0){
			mm.getAchieve(12);
		}
		if(star0Sum==0&&star1Sum==0){
			mm.getAchieve(11);
		}
		if(star0Sum==0){
			mm.getAchieve(10);
		}
	}

	/**
	 * Previews a wave without scheduling it. It records one LevelWaveBean per group and passes
	 * mm.prepare a list merged by enemy id. The merged entry is the same object as that id's first
	 * group entry in nextEnemiesInfo, so the sum there grows too.
	 */
	public void getSum(int level, int wave) {
		nextEnemiesInfo.clear();
		reportWave = wave;
		reportMoney = 0;
		nextTypeWalk = false;
		nextTypeFly = false;

		getEnemyId_Entrance(wave);
		getEnemyHP_Sum(e_ids, wave);

		int sum = 0;
		for (int i = 0; i < e_sums.length; i++) {
			sum += e_sums[i];
		}

		Vector<LevelWaveBean> nextEnemiesInfoShow = new Vector<LevelWaveBean>();

		for (int i = 0; i < e_ids.length; i++) {
			LevelWaveBean bean = new LevelWaveBean();
			bean.wave = wave;
			bean.enemyId = e_ids[i];
			bean.sum = e_sums[i];
			bean.divide =(int) (area[e_ids[i]] / Enemys.datas[e_ids[i]].speed);
			bean.hp = e_hp[i];
			bean.entrance = e_entrance[i];
			bean.delay = e_delays[i];//间隔时间
			nextEnemiesInfo.add(bean);

			boolean contains = false;
			for (LevelWaveBean e : nextEnemiesInfoShow) {
				if (e.enemyId == bean.enemyId) {
					e.sum += bean.sum;
					contains = true;
					break;
				}
			}
			if (!contains) {
				nextEnemiesInfoShow.add(bean);
			}
		}

		mm.prepare(nextEnemiesInfoShow);
		
		// The streak check runs on every preview, so the first preview only arms perfect.
		if(mm.missionType == 0){
			if (perfect) {
				perfectSum++;
				PerfectRound p = new PerfectRound(perfectSum,Global.halfScrW,Global.halfScrH);
				LSDefenseMapManager.animHUD.add(p);
				if(mm.diff==2 && level<LevelData.LEVELS-1 && !mm.game.cover.client.user.availableDiff[level+1][0]){
					
				}else if(mm.diff<2 && !mm.game.cover.client.user.availableDiff[level][mm.diff+1]){
					
				}else{
					
				}
				
			}
			perfect = true;
		}

	}

	/**
	 * x and y are tile coordinates. Placement is refused on any born or target tile, or if any
	 * live ground enemy whose path crosses the tile can no longer reach its target, or if a test
	 * walker from any entrance cannot reach that entrance's target. With updatePath true, enemies
	 * checked before a failure are already re-pathed.
	 */
	public boolean testPath(int x, int y, boolean updatePath) {
		for (int i = 0; i < bean.bornX.length; i++) {
			// 试放点与出怪口重合
			if (bean.bornX[i] == x && bean.bornY[i] == y) {
				return false;
			}
			// 试放点与终点重合
			if (bean.targetX[i] == x && bean.targetY[i] == y) {
				return false;
			}
		}

		LSDefenseMapManager mm = LSDefenseMapManager.instance;
		// 路径经过试放点的地面敌人必须仍能走到终点
		for (BaseEnemy enemy : mm.enemies) {
			if (enemy.hp > 0 && enemy.bean.walkType == 0 && enemy.pathInTile(x, y)) {
				int tx = bean.targetX[enemy.entrance];
				int ty = bean.targetY[enemy.entrance];
				if (updatePath) {
					if (!enemy.walkTo(tx * PMap.tileWH, ty * PMap.tileWH)) {
						return false;
					}
				} else if (!enemy.canWalkTo(tx * PMap.tileWH, ty * PMap.tileWH)) {
					return false;
				}
			}
		}
		TestPathEnemy tst;
		// 以上通过后应该判断是否阻断了出兵口
		for (int i = 0; i < bean.bornX.length; i++) {
			tst = new TestPathEnemy();
			tst.entity = mm.entity;
			tst.setLocation(bean.bornX[i] * PMap.tileWH, bean.bornY[i]
					* PMap.tileWH);
			if (!tst.walkTo(bean.targetX[i] * PMap.tileWH, bean.targetY[i]
					* PMap.tileWH)) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Sends every live ground enemy along a new path toward its entrance's target tile.
	 */
	public void requestNewPath() {
		LSDefenseMapManager mm = LSDefenseMapManager.instance;
		
		for (BaseEnemy enemy : mm.enemies) {
			if (enemy.hp > 0&& enemy.bean.walkType == 0) {
				int tx = bean.targetX[enemy.entrance];
				int ty = bean.targetY[enemy.entrance];
				enemy.walkTo(tx * PMap.tileWH, ty * PMap.tileWH);
			}
		}
	}

	/**
	 * Writes six shorts in the order that load reads them.
	 */
	public void save(DataBase dataBase) {
		dataBase.putShort(level);
		dataBase.putShort(wave);
		dataBase.putShort(alive);
		dataBase.putShort(freshStep);
		dataBase.putShort(counter);
		dataBase.putShort(start);
	}

	/**
	 * Rebuilds the wave tables through getSum and request, then overwrites the counters, because
	 * request adds the wave to alive and resets start. The restored freshStep leaves already
	 * passed delays unmatched, so those enemies are not spawned again.
	 */
	public void load(DataInputStream din) throws IOException {
		level = din.readShort();
		wave = din.readShort();
		getSum(level,wave);
		request(level, wave);
		alive = din.readShort();
		freshStep = din.readShort();
		counter = din.readShort();
		start = din.readShort();
		bean = Level.datas[level];
	}

	/**
	 * 临时方法 为了方便统计之用
	 */
	public void testPrintDatas() {
		int l = mm.level;
		int diff = 0;
		
		for (int i=0;i<LevelData.LEVELS;i++) {
			mm.level = i;
			level = i;
			
			Gdx.app.debug("lc2", "第"+level+"关数据");
			int allMoney = 0;
			float allCredit = 0;
			float allCrystals = 0;
			
			for (int j=0;j<Level.datas[level].waves;j++) {
				int k;
				getEnemyId_Entrance(j);
				getEnemyHP_Sum(e_ids, j);
				
				// Thirteen slots, one per enemy id, matching the length of area.
				int[] sums = new int[13];
				
				for (k = 0; k < e_ids.length; k++) {
					sums[e_ids[k]] += e_sums[k];
				}
				
				int money = 0;
				for (k = 0; k < sums.length; k++) {
					money += Enemys.datas[k].money * sums[k];
					allMoney += Enemys.datas[k].money * sums[k];
					
					int eid = k;
					if(eid==7){
						float sum = LevelData.moneyRate[level][diff]*20 * 0.01f;
						allCredit += sums[k]*sum;
					}else if(eid==8){
						float sum = LevelData.moneyRate[level][diff]*50 * 0.01f;
						allCredit += sums[k]*sum;
					}else if(eid==11){
						float sum = 1.5f*LevelData.crystalRate[level][diff] * 0.01f;
						allCrystals += sums[k]*sum;
					}else if(eid==12){
						float sum = 2.5f*LevelData.crystalRate[level][diff] * 0.01f;
						allCrystals += sums[k]*sum;
					}else{
						allCredit += 0.25f* sums[k] * LevelData.moneyRate[level][diff] * 0.01f;
						allCrystals += 0.04f * sums[k] * LevelData.crystalRate[level][diff] * 0.01f;
					}
				}
			}
			// Each level's totals add fixed bases of 200 credit and 50 crystals, plus a per-level
			// bonus scaled by the rate tables.
			allCredit = 200f+allCredit+LevelData.moneyRate[level][diff]*160 * 0.01f;
			allCrystals = 50f+allCrystals+16f*LevelData.crystalRate[level][diff] * 0.01f;
			Gdx.app.debug("lc2", "总览：总金钱\t" + allMoney +"\t总点券\t"+(int)(allCredit)+"\t总晶体\t"+(int)(allCrystals));
		}

		mm.level = l;
		level = l;
	}
}
