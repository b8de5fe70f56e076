/*
 * Holds string settings by key and parses them on demand into ints, floats, doubles, booleans or
 * comma-separated arrays. A default is returned when the key is absent or the text does not parse.
 * save and load write and read the whole map as a count followed by UTF key/value pairs, the
 * format RemoteClient uses for its cache. Each construction replaces the static instance, which
 * print dumps to the debug log.
 */
package com.brivavan.remote.servervars;

import com.badlogic.gdx.Gdx;
import com.brivavan.engine.storage.DataBase;

import java.io.DataInputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class StaticValues implements Serializable {
	// 存储所有数据的
	public HashMap<String, String> maps = new HashMap<String, String>();
	/**
	 * Points to the most recently constructed object; null until one exists.
	 */
	public static StaticValues instance;

	public StaticValues() {
		instance = this;
	}

	public void put(String key, String value) {
		maps.put(key, value);
	}

	public int getIntValue(String key) {
		return getIntValue(key, 0);
	}

	/**
	 * A missing key or unparsable text such as 12a returns defaultValue; the parse error is only
	 * printed.
	 */
	public int getIntValue(String key, int defaultValue) {
		int i = defaultValue;
		String value = maps.get(key);
		if (value != null) {
			try {
				i = Integer.parseInt(value);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return i;
	}

	public float getFloatValue(String key) {
		return getFloatValue(key, 0);
	}

	public float getFloatValue(String key, float defaultValue) {
		float f = defaultValue;
		String value = maps.get(key);
		if (value != null) {
			try {
				f = Float.parseFloat(value);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return f;
	}

	/**
	 * A missing key returns null, not an empty array. Elements that fail to parse stay 0 and keep
	 * their position, and Integer.parseInt does not trim, so "1, 2" gives [1, 0].
	 */
	public int[] getIntArrayValue(String key) {
		int[] arrays = null;
		String value = maps.get(key);
		if (value != null) {
			String[] values = value.split(",");
			arrays = new int[values.length];
			for (int i = 0; i < arrays.length; i++) {
				try {
					arrays[i] = Integer.parseInt(values[i]);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return arrays;
	}

	/**
	 * Float.parseFloat trims whitespace, so "1.5, 2" gives [1.5, 2.0]; unparsable elements stay
	 * 0.0.
	 */
	public float[] getFloatArrayValue(String key) {
		float[] arrays = null;
		String value = maps.get(key);
		if (value != null) {
			String[] values = value.split(",");
			arrays = new float[values.length];
			for (int i = 0; i < arrays.length; i++) {
				try {
					arrays[i] = Float.parseFloat(values[i]);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return arrays;
	}

	/**
	 * Elements are returned untrimmed, and String.split drops trailing empty strings, so "a,b,"
	 * gives two elements.
	 */
	public String[] getStringArrayValue(String key) {
		String[] arrays = null;
		String value = maps.get(key);
		if (value != null) {
			arrays = value.split(",");
		}
		return arrays;
	}

	public double getDoubleValue(String key) {
		return getDoubleValue(key, 0);
	}

	public double getDoubleValue(String key, double defaultValue) {
		double d = defaultValue;
		String value = maps.get(key);
		if (value != null) {
			try {
				d = Double.parseDouble(value);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return d;
	}

	/**
	 * Boolean.parseBoolean never throws. Any present value other than "true" in any letter case,
	 * for example "yes", yields false rather than the default.
	 */
	public boolean getBoolean(String key, boolean defaultValue) {
		boolean b = defaultValue;
		String value = maps.get(key);
		if (value != null) {
			try {
				b = Boolean.parseBoolean(value);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return b;
	}

	public String getStringValue(String key) {
		return getStringValue(key, "");
	}

	/**
	 * An empty stored value is returned as it is; only an absent key yields defaultValue.
	 */
	public String getStringValue(String key, String defaultValue) {
		String value = maps.get(key);
		if (value == null) {
			value = defaultValue;
		}
		return value;
	}

	public static void print() {
		if (instance == null)
			return;
		Iterator<Map.Entry<String, String>> iter = instance.maps.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, String> entry = iter.next();
			Object key = entry.getKey();
			Object val = entry.getValue();
			Gdx.app.debug("lc2", key + " = " + val);
		}
	}

	/**
	 * The entry count comes first so load knows how many pairs follow; pair order follows HashMap
	 * iteration.
	 */
	public void save(DataBase db) {
		db.writeInt(maps.size());
		Iterator<Map.Entry<String, String>> iter = maps.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, String> entry = iter.next();
			String key = entry.getKey();
			String val = entry.getValue();
			db.writeUTF(key);
			db.writeUTF(val);
		}
	}

	/**
	 * Clears the map before reading. If the data ends early, the catch keeps the pairs read so
	 * far.
	 */
	public void load(DataInputStream din) {
		try {
			maps.clear();
			int size = din.readInt();
			for (int i = 0; i < size; i++) {
				String key = din.readUTF();
				String value = din.readUTF();
				maps.put(key, value);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
