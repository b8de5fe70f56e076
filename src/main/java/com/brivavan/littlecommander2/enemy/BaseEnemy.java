package com.brivavan.littlecommander2.enemy;

import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.map.perspective.PMap;
import com.brivavan.engine.util.Rectangle;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.LSDefenseMap;
import com.brivavan.littlecommander2.LSDefenseMapManager;
import com.brivavan.littlecommander2.def.Enemys;
import com.brivavan.littlecommander2.def.Level;
import com.brivavan.littlecommander2.tower.BaseTurret;

import java.util.ArrayDeque;
import java.util.Arrays;

/**
 * An enemy of the battle, drawn around its position (x, y). Ground units walk a path of tile
 * centres to their target, found on the map's pass grid (walkTo) or given (setPath); planes fly
 * straight to their fly target. Reaching the end of the way leaves the path (inPath), which
 * EnemyHandler counts as an escape.
 */
public class BaseEnemy extends PMap.Role {
	public Enemys bean;
	public LSDefenseMap map;
	public float hp, maxHp;
	public boolean die;
	public int dieStep;
	public int dieLimit = 10;
	public int wave;
	public int entrance;
	public int width, height;
	/** The bounds of the sprite around (x, y). */
	public Rectangle rect;
	public Playerr anim;
	public boolean superEnemy;

	/** The way still to go, in pixels; the unit is heading for path[pathIndex]. */
	private float[][] path;
	private int pathIndex;
	private boolean arrived;

	public static BaseEnemy getEnemy(int id, LSDefenseMap map) {
		return new BaseEnemy(id, map);
	}

	public BaseEnemy(int id, LSDefenseMap map) {
		bean = Enemys.datas[id];
		this.map = map;
		anim = new Playerr(Sys.spriteRoot + "Enemy" + id, true, true);
		rect = anim.getCurrFrame().getRectangle();
		width = (int) rect.width;
		height = (int) rect.height;
	}

	public boolean isPlane() {
		return bean.walkType == 1;
	}

	/** A super enemy has twice the hit points and is drawn larger. */
	public void setSuperEnemy() {
		superEnemy = true;
		anim.setScale(1.3f);
	}

	public void initHp(double hp) {
		maxHp = (float) (superEnemy ? hp * 2 : hp);
		this.hp = maxHp;
	}

	/** Puts the unit on the centre of the entrance's tile. */
	public void setEntrance(int entrance) {
		this.entrance = entrance;
		Level.LevelBean b = Level.datas[LSDefenseMapManager.instance.level];
		setLocation((b.bornX[entrance] + 0.5f) * PMap.tileWH, (b.bornY[entrance] + 0.5f) * PMap.tileWH);
	}

	/** A given path of tile corners (Paths), walked through the tiles' centres. */
	public void setPath(float[][] points) {
		path = new float[points.length][2];
		for (int i = 0; i < points.length; i++) {
			path[i][0] = points[i][0] + PMap.tileWH / 2;
			path[i][1] = points[i][1] + PMap.tileWH / 2;
		}
		pathIndex = 0;
		arrived = false;
	}

	/** Planes fly straight to (px, py). */
	public void setFlyTarget(float px, float py) {
		path = new float[][] { { px, py } };
		pathIndex = 0;
		arrived = false;
	}

	/** Searches a way from the unit's tile to the tile of (px, py); false (way unchanged) if none. */
	public boolean walkTo(float px, float py) {
		float[][] p = findPath(map, tileOf(x), tileOf(y), tileOf(px), tileOf(py));
		if (p == null)
			return false;
		path = p;
		pathIndex = 0;
		arrived = false;
		return true;
	}

	public boolean canWalkTo(float px, float py) {
		return findPath(map, tileOf(x), tileOf(y), tileOf(px), tileOf(py)) != null;
	}

	/** Whether the unit stands on tile (tx, ty) or its way still runs through it. */
	public boolean pathInTile(int tx, int ty) {
		if (tileOf(x) == tx && tileOf(y) == ty)
			return true;
		if (path == null)
			return false;
		for (int i = pathIndex; i < path.length; i++) {
			if (tileOf(path[i][0]) == tx && tileOf(path[i][1]) == ty)
				return true;
		}
		return false;
	}

	/** False once the unit has reached the end of its way. */
	public boolean inPath() {
		return !arrived;
	}

	/** Whether the centre lies on the map, widened by margin pixels. */
	public boolean fit(int margin) {
		float cx = getCenterX(), cy = getCenterY();
		return cx >= -margin && cy >= -margin && cx <= map.mapRealWidth + margin && cy <= map.mapRealHeight + margin;
	}

	@Override
	public float getCenterX() {
		return x + rect.x + rect.width / 2;
	}

	@Override
	public float getCenterY() {
		return y + rect.y + rect.height / 2;
	}

	public void hurt(float power, boolean flag, BaseTurret from) {
		if (die || hp <= 0)
			return;
		hp -= power;
	}

	/** Killed: pays its money and counts the kill; the body fades out in move. */
	public void die() {
		die = true;
		dieStep = 0;
		LSDefenseMapManager.instance.addMoney(bean.money);
		LSDefenseMapManager.instance.allKills++;
	}

	@Override
	public void move(PMap m) {
		if (die) {
			dieStep++;
			if (dieStep >= dieLimit) {
				setVisible(false);
				m.roleList.remove(this);
				clear();
			}
			return;
		}
		anim.playAction();
		float[] p = walk(bean.speed, true);
		x = p[0];
		y = p[1];
	}

	/** Where the unit will be after n more ticks on its way. */
	public float[] getLocationNextStep(int n) {
		return walk(bean.speed * n, false);
	}

	/** Goes dist pixels along the way from (x, y); keep moves the unit on its way. */
	private float[] walk(float dist, boolean keep) {
		float px = x, py = y;
		int i = pathIndex;
		if (path == null) {
			if (keep)
				arrived = true;
			return new float[] { px, py };
		}
		while (dist > 0 && i < path.length) {
			float dx = path[i][0] - px;
			float dy = path[i][1] - py;
			float d = (float) Math.sqrt(dx * dx + dy * dy);
			if (d <= dist) {
				px = path[i][0];
				py = path[i][1];
				dist -= d;
				i++;
			} else {
				px += dx / d * dist;
				py += dy / d * dist;
				dist = 0;
			}
		}
		if (keep) {
			pathIndex = i;
			if (i >= path.length)
				arrived = true;
		}
		return new float[] { px, py };
	}

	@Override
	public void paint(Graphics g, float offx, float offy) {
		if (anim == null)
			return;
		if (die)
			g.setAlpha(1f - (float) dieStep / dieLimit);
		anim.paint(g, x + offx, y + offy);
		g.setAlpha(1f);
		if (!die && hp < maxHp) {
			float bx = x + rect.x + offx, by = y + rect.y - 6 + offy;
			g.setColor(0f, 0f, 0f, 1f);
			g.fillRect(bx, by, rect.width, 3);
			g.setColor(superEnemy ? 1f : 0.2f, superEnemy ? 0.5f : 0.9f, 0.2f, 1f);
			g.fillRect(bx, by, rect.width * Math.max(0, hp) / maxHp, 3);
			g.setColor(1f, 1f, 1f, 1f);
		}
	}

	public void clear() {
		if (anim != null) {
			anim.clear();
			anim = null;
		}
	}

	private static int tileOf(float v) {
		return (int) Math.floor(v / PMap.tileWH);
	}

	/**
	 * The way from tile (fx, fy) to tile (tx, ty) over free tiles of map.pass (the start tile may
	 * be taken), as tile centres, the start's first; null if there is none. A breadth-first
	 * search, so the way is one of the shortest.
	 */
	public static float[][] findPath(PMap map, int fx, int fy, int tx, int ty) {
		int rows = map.pass.length, cols = map.pass[0].length;
		fx = Math.max(0, Math.min(cols - 1, fx));
		fy = Math.max(0, Math.min(rows - 1, fy));
		if (tx < 0 || ty < 0 || tx >= cols || ty >= rows || map.pass[ty][tx] != 0)
			return null;
		int[] from = new int[rows * cols];
		Arrays.fill(from, -1);
		int start = fy * cols + fx, goal = ty * cols + tx;
		from[start] = start;
		ArrayDeque<Integer> queue = new ArrayDeque<Integer>();
		queue.add(start);
		int[][] dirs = { { 1, 0 }, { -1, 0 }, { 0, 1 }, { 0, -1 } };
		while (!queue.isEmpty() && from[goal] < 0) {
			int c = queue.poll();
			for (int[] d : dirs) {
				int nx = c % cols + d[0], ny = c / cols + d[1];
				if (nx < 0 || ny < 0 || nx >= cols || ny >= rows || map.pass[ny][nx] != 0)
					continue;
				int n = ny * cols + nx;
				if (from[n] < 0) {
					from[n] = c;
					queue.add(n);
				}
			}
		}
		if (from[goal] < 0)
			return null;
		int len = 1;
		for (int c = goal; c != start; c = from[c])
			len++;
		float[][] p = new float[len][2];
		for (int c = goal, i = len - 1; i >= 0; c = from[c], i--) {
			p[i][0] = (c % cols + 0.5f) * PMap.tileWH;
			p[i][1] = (c / cols + 0.5f) * PMap.tileWH;
		}
		return p;
	}
}
