package com.brivavan.littlecommander2.def;

/**
 * The 13 enemy types, indexed by id as Lan.enemyName names them. Ids 9 to 12 fly (walkType 1).
 * speed is in pixels per logic tick; score is what one unit costs of a wave's HP budget
 * (EnemyHandler.getEnemyHP_Sum); life is what an escape costs.
 */
public class Enemys {
	public static Enemys[] datas;

	public int id;
	public int walkType; // 0 ground, 1 air
	public float speed;
	public int score;
	public int hp;
	public int money;
	public int life;

	public Enemys(int id, int walkType, float speed, int score, int hp, int money, int life) {
		this.id = id;
		this.walkType = walkType;
		this.speed = speed;
		this.score = score;
		this.hp = hp;
		this.money = money;
		this.life = life;
	}

	public static void load() {
		datas = new Enemys[] {
				// id, walkType, speed, score, hp, money, life
				new Enemys(0, 0, 1.5f, 30, 100, 5, 1), // Conscript
				new Enemys(1, 0, 1.5f, 30, 120, 6, 1), // Flak Trooper
				new Enemys(2, 0, 2.5f, 40, 150, 8, 1), // Transport
				new Enemys(3, 0, 1.5f, 50, 250, 10, 1), // Gatling Tank
				new Enemys(4, 0, 1.2f, 60, 350, 12, 2), // Hammer Tank
				new Enemys(5, 0, 1.5f, 50, 250, 10, 1), // Anti-air Tank
				new Enemys(6, 0, 3f, 40, 120, 8, 1), // Terror Drone
				new Enemys(7, 0, 1f, 120, 1000, 30, 3), // Apocalypse Tank
				new Enemys(8, 0, 1.2f, 80, 500, 20, 2), // V3-R Launcher
				new Enemys(9, 1, 2f, 40, 150, 8, 1), // Jet Infantry
				new Enemys(10, 1, 2f, 50, 250, 10, 1), // Nighthawks
				new Enemys(11, 1, 3f, 60, 300, 12, 1), // Stealth Fighter
				new Enemys(12, 1, 0.8f, 150, 1500, 40, 3), // Kirov Airship
		};
	}
}
