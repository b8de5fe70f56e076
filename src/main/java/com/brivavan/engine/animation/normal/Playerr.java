package com.brivavan.engine.animation.normal;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.brivavan.android.resource.TextureManager;
import com.brivavan.engine.Global;
import com.brivavan.j2me.lcdui.Graphics;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A sprite and the state of the action it plays. The sprite is read from PATH.txt under assets/
 * (one record a line, see the format below) beside its sheet; sprites of the same path share
 * one definition and one texture until the last of them is cleared.
 *
 * <pre>
 * image NAME.png          the sheet, beside the .txt
 * module ID X Y W H       a region of the sheet
 * frame ID                starts frame ID
 * m MODULE_ID DX DY       module with its top-left at origin + (DX, DY)
 * c X Y W H               a collision area, relative to the origin
 * action ID               starts action ID
 * f FRAME_ID DURATION_MS  the action shows that frame for DURATION_MS
 * </pre>
 */
public class Playerr {
	private static final HashMap<String, Sprite> sprites = new HashMap<String, Sprite>();

	private Sprite sprite;

	public int currActionId;
	/** Index of the shown frame in the current action. */
	public int currentFrameID;
	/** How long the shown frame has been shown, FRAME_PER_MM on its first tick. */
	public int currLast;

	private int loops;
	private boolean end;
	private float rotate;
	private float scale = 1f;

	public Playerr(String path) {
		Sprite s = sprites.get(path);
		if (s == null) {
			s = new Sprite(path);
			sprites.put(path, s);
		}
		s.users++;
		sprite = s;
		setAction(0, -1);
	}

	/** The two flags are the original loader's options; sprites here always load at once. */
	public Playerr(String path, boolean b1, boolean b2) {
		this(path);
	}

	public Action getAction(int a) {
		return sprite.actions[a];
	}

	/** Frame i of the sprite. */
	public Frame getFrame(int i) {
		return sprite.frames[i];
	}

	public Frame getCurrFrame() {
		return sprite.actions[currActionId].getFrame(currentFrameID);
	}

	/** Starts action a from its first frame, played loops times (-1: forever). */
	public void setAction(int a, int loops) {
		currActionId = a;
		currentFrameID = 0;
		currLast = 0;
		this.loops = loops;
		end = false;
	}

	/** Advances the action by one tick of FRAME_PER_MM. */
	public void playAction() {
		if (end || sprite.actions.length == 0) {
			return;
		}
		Action action = sprite.actions[currActionId];
		currLast += Global.FRAME_PER_MM;
		if (currentFrameID < action.frames.length && currLast <= action.durations[currentFrameID]) {
			return;
		}
		currentFrameID++;
		currLast = Global.FRAME_PER_MM;
		if (currentFrameID >= action.frames.length) {
			if (loops > 0) {
				loops--;
			}
			if (loops == 0) {
				end = true;
				currentFrameID = action.frames.length - 1;
				currLast = action.durations[currentFrameID];
			} else {
				currentFrameID = 0;
			}
		}
	}

	/** True once the last loop of the action has been shown. */
	public boolean isEnd() {
		return end;
	}

	public void setRotate(float degrees) {
		rotate = degrees;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	/** Draws the current frame with its origin at (x, y). */
	public void paint(Graphics g, float x, float y) {
		getCurrFrame().paintFrame(g, x, y, rotate, rotate != 0, scale, scale);
	}

	/** Gives the sprite back; the texture is unloaded when no sprite of this path is left. */
	public void clear() {
		if (sprite == null) {
			return;
		}
		sprite.users--;
		if (sprite.users <= 0) {
			sprites.remove(sprite.path);
			if (sprite.imagePath != null) {
				TextureManager.unloadTexture(sprite.imagePath);
			}
		}
		sprite = null;
	}

	/** One sprite definition, shared by the Playerrs of its path. */
	private static class Sprite {
		String path;
		String imagePath;
		Frame[] frames;
		Action[] actions;
		int users;

		Sprite(String path) {
			this.path = path;
			FileHandle file = Gdx.files.internal(path + ".txt");
			Texture texture = null;
			HashMap<Integer, Module> modules = new HashMap<Integer, Module>();
			HashMap<Integer, ArrayList<int[]>> frameRecords = new HashMap<Integer, ArrayList<int[]>>();
			HashMap<Integer, ArrayList<int[]>> actionRecords = new HashMap<Integer, ArrayList<int[]>>();
			// the lines after "frame ID" or "action ID" belong to it
			ArrayList<int[]> current = null;
			for (String line : file.readString("UTF-8").split("\r?\n")) {
				String[] t = line.trim().split("\\s+");
				String key = t[0];
				if (key.length() == 0 || key.startsWith("#")) {
					continue;
				}
				if (key.equals("image")) {
					String dir = file.parent().path();
					imagePath = dir.length() == 0 ? t[1] : dir + "/" + t[1];
					texture = TextureManager.loadTexture(imagePath);
				} else if (key.equals("module")) {
					modules.put(Integer.parseInt(t[1]), new Module(new TextureRegion(texture, Integer.parseInt(t[2]), Integer.parseInt(t[3]), Integer.parseInt(t[4]), Integer.parseInt(t[5]))));
				} else if (key.equals("frame")) {
					current = new ArrayList<int[]>();
					frameRecords.put(Integer.parseInt(t[1]), current);
				} else if (key.equals("action")) {
					current = new ArrayList<int[]>();
					actionRecords.put(Integer.parseInt(t[1]), current);
				} else if (key.equals("m") || key.equals("c") || key.equals("f")) {
					int[] r = new int[t.length];
					r[0] = key.charAt(0);
					for (int k = 1; k < t.length; k++) {
						r[k] = Integer.parseInt(t[k]);
					}
					current.add(r);
				}
			}
			frames = new Frame[frameRecords.size()];
			for (int id = 0; id < frames.length; id++) {
				ArrayList<Module> m = new ArrayList<Module>();
				ArrayList<int[]> offsets = new ArrayList<int[]>();
				ArrayList<CollisionArea> areas = new ArrayList<CollisionArea>();
				for (int[] r : frameRecords.get(id)) {
					if (r[0] == 'm') {
						m.add(modules.get(r[1]));
						offsets.add(r);
					} else if (r[0] == 'c') {
						areas.add(new CollisionArea(r[1], r[2], r[3], r[4]));
					}
				}
				int[] dx = new int[m.size()];
				int[] dy = new int[m.size()];
				for (int k = 0; k < dx.length; k++) {
					dx[k] = offsets.get(k)[2];
					dy[k] = offsets.get(k)[3];
				}
				frames[id] = new Frame(m.toArray(new Module[0]), dx, dy, areas.toArray(new CollisionArea[0]));
			}
			actions = new Action[actionRecords.size()];
			for (int id = 0; id < actions.length; id++) {
				ArrayList<int[]> records = actionRecords.get(id);
				Frame[] f = new Frame[records.size()];
				int[] d = new int[records.size()];
				for (int k = 0; k < f.length; k++) {
					f[k] = frames[records.get(k)[1]];
					d[k] = records.get(k)[2];
				}
				actions[id] = new Action(f, d);
			}
		}
	}
}
