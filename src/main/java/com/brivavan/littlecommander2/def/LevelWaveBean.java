package com.brivavan.littlecommander2.def;

/**
 * One group of a wave as EnemyHandler.getSum previews it for mm.prepare.
 */
public class LevelWaveBean {
	public int wave;
	public int enemyId;
	public int sum;
	public int divide;
	public int hp;
	public int entrance;
	public int delay;
}
