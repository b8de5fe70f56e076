package com.brivavan.littlecommander2.bean;

import com.brivavan.engine.storage.DataBase;
import com.brivavan.littlecommander2.def.ModuleBeans;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.function.ToDoubleFunction;

/**
 * The player's settings of one tower: whether it is available, its workshop level and the module
 * ids installed in its six slots (-1 for an empty slot).
 */
public class TowerConfig {
	public boolean available;
	public int level;
	public int[] modules = { -1, -1, -1, -1, -1, -1 };

	/** The power the installed modules add, as a fraction (0.05 = 5%). */
	public float getPowerAddPercent() {
		return add(m -> m.power);
	}

	public float getRangeAddPercent() {
		return add(m -> m.range);
	}

	public float getSpeedAddPercent() {
		return add(m -> m.speed);
	}

	private float add(ToDoubleFunction<ModuleBeans> attr) {
		float add = 0;
		for (int i = 0; i < modules.length; i++) {
			if (modules[i] >= 0)
				add += attr.applyAsDouble(ModuleBeans.datas[modules[i]]);
		}
		return add;
	}

	public void save(DataBase db) {
		db.writeBoolean(available);
		db.writeInt(level);
		for (int i = 0; i < modules.length; i++) {
			db.writeInt(modules[i]);
		}
	}

	public void read(DataInputStream din) throws IOException {
		available = din.readBoolean();
		level = din.readInt();
		for (int i = 0; i < modules.length; i++) {
			modules[i] = din.readInt();
		}
	}
}
