package com.brivavan.engine.map.perspective;

import com.brivavan.j2me.lcdui.Graphics;

import java.util.Vector;

/**
 * A map of square tiles, tileWH pixels wide. pass[row][col] is 0 where the tile is free; roleList
 * holds what stands on the map, moved once a tick and drawn.
 */
public class PMap {
	public static int tileWH = 40;

	public int[][] pass;
	public Vector<Role> roleList = new Vector<Role>();

	public void addRole(Role role) {
		roleList.add(role);
	}

	/** Something standing on the map. */
	public static abstract class Role {
		public float x, y;
		private boolean visible = true;

		public void setLocation(float x, float y) {
			this.x = x;
			this.y = y;
		}

		public void setVisible(boolean visible) {
			this.visible = visible;
		}

		public boolean isVisible() {
			return visible;
		}

		public float getCenterX() {
			return x;
		}

		public float getCenterY() {
			return y;
		}

		/** Distance between the two centres. */
		public float getDistance(Role r) {
			float dx = getCenterX() - r.getCenterX();
			float dy = getCenterY() - r.getCenterY();
			return (float) Math.sqrt(dx * dx + dy * dy);
		}

		/** One logic tick on map m. */
		public abstract void move(PMap m);

		public abstract void paint(Graphics g, float offx, float offy);
	}
}
