package com.brivavan.android.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

import java.util.HashMap;
import java.util.function.Function;

/**
 * Sound effects: NAME.wav under assets/, loaded on first play.
 */
public class SoundPlayer {
	public static boolean enableSound = true;
	public static float volume = 0.5f;

	// a missing or unreadable file is kept as null, so it is logged once
	private static final HashMap<String, Sound> sounds = new HashMap<String, Sound>();

	public static void play(String name) {
		if (!enableSound) {
			return;
		}
		Sound sound;
		synchronized (sounds) {
			if (!sounds.containsKey(name)) {
				sounds.put(name, load(name + ".wav", f -> Gdx.audio.newSound(f)));
			}
			sound = sounds.get(name);
		}
		if (sound != null) {
			sound.play(volume);
		}
	}

	/** The file at path opened with open (also for MusicPlayer), or null, logged, when that fails. */
	static <T> T load(String path, Function<FileHandle, T> open) {
		FileHandle file = Gdx.files.internal(path);
		if (!file.exists()) {
			Gdx.app.error("lc2", "no file " + path);
			return null;
		}
		try {
			return open.apply(file);
		} catch (RuntimeException e) {
			Gdx.app.error("lc2", "cannot play " + path, e);
			return null;
		}
	}

	public static void setVolume(float v) {
		volume = v;
	}
}
