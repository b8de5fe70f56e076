package com.brivavan.engine.util;

import com.badlogic.gdx.Gdx;

import java.io.DataInputStream;
import java.util.Random;

public class Tool {
	private static final Random random = new Random();

	/** A random int from 0 to n - 1 (0 when n is not positive). */
	public static int getRandom(int n) {
		if (n <= 0) {
			return 0;
		}
		return random.nextInt(n);
	}

	/** True with the probability p / total. */
	public static boolean getProb(int p, int total) {
		return getRandom(total) < p;
	}

	public static int sqrt(int v) {
		return (int) Math.sqrt(v);
	}

	/** v rounded to the given number of decimal digits. */
	public static float scaleNum(int digits, float v) {
		float scale = (float) Math.pow(10, digits);
		return Math.round(v * scale) / scale;
	}

	/** Reads a game file under assets/. */
	public static DataInputStream getDataInputStream(String path) {
		return new DataInputStream(Gdx.files.internal(path).read());
	}
}
