package com.brivavan.engine.storage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.brivavan.util.CatMD5;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * One record in Gdx.files.external(dir + name). The write methods append to the record in
 * memory, storeRec() writes it. With anti-crack on, the stored file is the record followed by the
 * 32 hex characters of its MD5, which isLegal() checks.
 */
public class DataBase {
	private static final int DIGEST_LEN = 32;
	private static final Object LOCK = new Object();

	private String dir, name;
	private boolean antiCrack;
	private ByteArrayOutputStream bou = new ByteArrayOutputStream();
	private DataOutputStream dou = new DataOutputStream(bou);

	public DataBase(String dir, String name) {
		this.dir = dir;
		this.name = name;
	}

	public void setAntiCrack(boolean antiCrack) {
		this.antiCrack = antiCrack;
	}

	private FileHandle file() {
		return Gdx.files.external(dir + name);
	}

	private interface Write {
		void to(DataOutputStream dou) throws IOException;
	}

	// in memory only an over-long writeUTF throws the IOException DataOutputStream declares
	private void write(Write w) {
		try {
			w.to(dou);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public void writeInt(int v) {
		write(d -> d.writeInt(v));
	}

	public void writeUTF(String v) {
		write(d -> d.writeUTF(v));
	}

	public void writeBoolean(boolean v) {
		write(d -> d.writeBoolean(v));
	}

	public void writeByte(int v) {
		write(d -> d.writeByte(v));
	}

	public void writeFloat(float v) {
		write(d -> d.writeFloat(v));
	}

	public void writeLong(long v) {
		write(d -> d.writeLong(v));
	}

	public void putShort(int v) {
		write(d -> d.writeShort(v));
	}

	/**
	 * Writes the record through a temporary file that then replaces the old one, so a reader never
	 * sees half a record.
	 */
	public void storeRec() {
		byte[] data = bou.toByteArray();
		if (antiCrack) {
			byte[] digest = CatMD5.getMD5ofStr(data).getBytes(StandardCharsets.US_ASCII);
			byte[] all = Arrays.copyOf(data, data.length + DIGEST_LEN);
			System.arraycopy(digest, 0, all, data.length, DIGEST_LEN);
			data = all;
		}
		synchronized (LOCK) {
			FileHandle tmp = Gdx.files.external(dir + name + ".tmp");
			tmp.writeBytes(data, false);
			tmp.moveTo(file());
		}
	}

	public boolean exists() {
		FileHandle f = file();
		return f.exists() && !f.isDirectory();
	}

	/**
	 * The stored file as it is, or null when there is none.
	 */
	public byte[] getRec() {
		synchronized (LOCK) {
			if (!exists())
				return null;
			return file().readBytes();
		}
	}

	/**
	 * The record without its digest (with anti-crack on), or null when there is none.
	 */
	public byte[] getCrackedRec() {
		byte[] rec = getRec();
		if (rec == null || !antiCrack)
			return rec;
		if (rec.length < DIGEST_LEN)
			return null;
		return Arrays.copyOf(rec, rec.length - DIGEST_LEN);
	}

	/**
	 * False only when a stored record fails its digest: no record yet, or one without anti-crack,
	 * is legal.
	 */
	public boolean isLegal() {
		byte[] rec = getRec();
		if (rec == null || !antiCrack)
			return true;
		if (rec.length < DIGEST_LEN)
			return false;
		byte[] data = Arrays.copyOf(rec, rec.length - DIGEST_LEN);
		String digest = new String(rec, data.length, DIGEST_LEN, StandardCharsets.US_ASCII);
		return CatMD5.getMD5ofStr(data).equals(digest);
	}
}
