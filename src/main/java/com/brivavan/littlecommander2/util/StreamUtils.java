package com.brivavan.littlecommander2.util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

/**
 * Writes and reads a bean's public fields with DataOutput/DataInput, no names or type marks: the
 * reader must name the same fields in the same order. Without a name list the fields are all public
 * non-static, non-transient ones in declaration order. Forms (those of the beans that go through
 * it): int, long, float as DataOutput writes them; String as writeUTF (null as ""); byte[] as its
 * length (int) and bytes.
 */
public class StreamUtils {

	public static void write(DataOutputStream dou, Object obj) throws IOException {
		write(dou, obj, fieldsOf(obj.getClass()));
	}

	public static void write(DataOutputStream dou, Object obj, String[] fields) throws IOException {
		write(dou, obj, fieldsOf(obj.getClass(), fields));
	}

	/**
	 * A new bean of the class with its fields read, or null when the stream fails (too short,
	 * broken).
	 */
	public static Object read(DataInputStream din, Class<?> clazz) {
		return read(din, clazz, fieldsOf(clazz));
	}

	public static Object read(DataInputStream din, Class<?> clazz, String[] fields) {
		try {
			return read(din, clazz, fieldsOf(clazz, fields));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static void write(DataOutputStream dou, Object obj, Field[] fields) throws IOException {
		try {
			for (int i = 0; i < fields.length; i++) {
				Field f = fields[i];
				Class<?> t = f.getType();
				if (t == int.class) {
					dou.writeInt(f.getInt(obj));
				} else if (t == long.class) {
					dou.writeLong(f.getLong(obj));
				} else if (t == float.class) {
					dou.writeFloat(f.getFloat(obj));
				} else if (t == String.class) {
					String s = (String) f.get(obj);
					dou.writeUTF(s == null ? "" : s);
				} else if (t == byte[].class) {
					byte[] b = (byte[]) f.get(obj);
					if (b == null)
						b = new byte[0];
					dou.writeInt(b.length);
					dou.write(b);
				} else {
					throw new IllegalArgumentException("unsupported field " + f);
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalArgumentException(e);
		}
	}

	private static Object read(DataInputStream din, Class<?> clazz, Field[] fields) {
		try {
			Object obj = clazz.getDeclaredConstructor().newInstance();
			for (int i = 0; i < fields.length; i++) {
				Field f = fields[i];
				Class<?> t = f.getType();
				if (t == int.class) {
					f.setInt(obj, din.readInt());
				} else if (t == long.class) {
					f.setLong(obj, din.readLong());
				} else if (t == float.class) {
					f.setFloat(obj, din.readFloat());
				} else if (t == String.class) {
					f.set(obj, din.readUTF());
				} else if (t == byte[].class) {
					int len = din.readInt();
					if (len < 0)
						throw new IOException("negative length: " + len);
					byte[] b = new byte[len];
					din.readFully(b);
					f.set(obj, b);
				} else {
					throw new IllegalArgumentException("unsupported field " + f);
				}
			}
			return obj;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static Field[] fieldsOf(Class<?> clazz) {
		ArrayList<Field> list = new ArrayList<Field>();
		Field[] all = clazz.getDeclaredFields();
		for (int i = 0; i < all.length; i++) {
			int m = all[i].getModifiers();
			if (Modifier.isPublic(m) && !Modifier.isStatic(m) && !Modifier.isTransient(m))
				list.add(all[i]);
		}
		return list.toArray(new Field[0]);
	}

	private static Field[] fieldsOf(Class<?> clazz, String[] names) {
		Field[] fields = new Field[names.length];
		for (int i = 0; i < names.length; i++) {
			try {
				fields[i] = clazz.getField(names[i]);
			} catch (NoSuchFieldException e) {
				throw new IllegalArgumentException(clazz.getName() + " has no field " + names[i]);
			}
		}
		return fields;
	}
}
