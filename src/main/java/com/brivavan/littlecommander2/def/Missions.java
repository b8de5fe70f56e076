package com.brivavan.littlecommander2.def;

/**
 * The main mission of each level, as Lan.missionNames orders them: 0 defend all waves, 1 hold for
 * Statics.mainMissionSum[level] minutes, 2 destroy Statics.mainMissionSum[level] enemies.
 */
public class Missions {
	public static Missions[] datas;

	public int type;

	public static void load() {
		datas = new Missions[LevelData.LEVELS];
		for (int i = 0; i < datas.length; i++) {
			datas[i] = new Missions();
			// The first ten levels defend waves; later ones take the three kinds in turn.
			datas[i].type = i < 10 ? 0 : i % 3;
		}
	}
}
