package com.brivavan.android.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

import java.util.HashMap;

/**
 * Textures by path under assets/, loaded once and disposed when the last user unloads them.
 */
public class TextureManager {
	private static final HashMap<String, Texture> textures = new HashMap<String, Texture>();
	private static final HashMap<String, Integer> users = new HashMap<String, Integer>();

	public static Texture loadTexture(String path) {
		return loadTexture(Gdx.files.internal(path), null);
	}

	/** The loading option of the original loader changes nothing here. */
	public static Texture loadTexture(String path, int loadingOption) {
		return loadTexture(Gdx.files.internal(path), null);
	}

	public static Texture loadTexture(String path, int loadingOption, Pixmap.Format format) {
		return loadTexture(Gdx.files.internal(path), format);
	}

	public static Texture loadTexture(FileHandle file) {
		return loadTexture(file, null);
	}

	private static Texture loadTexture(FileHandle file, Pixmap.Format format) {
		String path = file.path();
		Texture t = textures.get(path);
		if (t == null) {
			t = format == null ? new Texture(file) : new Texture(file, format, false);
			textures.put(path, t);
			users.put(path, 0);
		}
		users.put(path, users.get(path) + 1);
		return t;
	}

	/** One user fewer; the texture is disposed when none is left. */
	public static void unloadTexture(String path) {
		Texture t = textures.get(path);
		if (t == null) {
			return;
		}
		int n = users.get(path) - 1;
		if (n > 0) {
			users.put(path, n);
		} else {
			textures.remove(path);
			users.remove(path);
			t.dispose();
		}
	}
}
