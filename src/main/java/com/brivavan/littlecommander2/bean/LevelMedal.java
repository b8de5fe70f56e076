package com.brivavan.littlecommander2.bean;

import com.brivavan.engine.storage.DataBase;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * One of a level's seven best results: the medal it earned (-1: none).
 */
public class LevelMedal {
	public int medalId = -1;

	public void write(DataBase db) {
		db.writeInt(medalId);
	}

	public void read(DataInputStream din) throws IOException {
		medalId = din.readInt();
	}
}
