package com.brivavan.littlecommander2.bean;

import com.brivavan.engine.storage.DataBase;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * One of the player's three super weapons; id indexes Lan.weaponName (force * 3 + slot).
 */
public class SpecialWeapon {
	public int id;

	public void write(DataBase db) {
		db.writeInt(id);
	}

	public void read(DataInputStream din) throws IOException {
		id = din.readInt();
	}
}
