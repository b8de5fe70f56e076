package com.brivavan.littlecommander2.bean;

import com.brivavan.engine.storage.DataBase;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * One medal of Lan.medalName: sum is 1 once it is granted (0: not yet).
 */
public class Medal {
	public int sum;

	public void write(DataBase db) {
		db.writeInt(sum);
	}

	public void read(DataInputStream din) throws IOException {
		sum = din.readInt();
	}
}
