package com.brivavan.android.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;

import java.util.HashMap;

/**
 * Background music: NAME.wav under assets/, looping, one piece at a time.
 */
public class MusicPlayer {
	public static boolean enableMusic = true;
	public static float volume = 0.5f;

	// a missing or unreadable file is kept as null, so it is logged once
	private static final HashMap<String, Music> musics = new HashMap<String, Music>();
	private static Music current;

	/** Plays name (looping) instead of the current piece; nothing when music is off. */
	public static synchronized void play(String name) {
		if (!enableMusic) {
			return;
		}
		if (!musics.containsKey(name)) {
			musics.put(name, SoundPlayer.load(name + ".wav", f -> Gdx.audio.newMusic(f)));
		}
		Music music = musics.get(name);
		if (music == current && music != null && music.isPlaying()) {
			return;
		}
		stop();
		current = music;
		if (music != null) {
			music.setLooping(true);
			music.setVolume(volume);
			music.play();
		}
	}

	public static synchronized void stop() {
		if (current != null) {
			current.stop();
			current = null;
		}
	}

	public static synchronized void setVolume(float v) {
		volume = v;
		if (current != null) {
			current.setVolume(v);
		}
	}
}
