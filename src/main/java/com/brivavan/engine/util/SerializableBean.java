/*
 * Serializes the public instance fields of a subclass to a DataOutputStream by reflection, and
 * restores them from a DataInputStream. Each record is the field name as UTF, then a one-byte tag
 * from the TYPE_ constants, then the value. write picks the tag from the value's runtime class;
 * for ArrayList fields it uses the declared element type instead. read switches on the tag and
 * assigns the value by name through getField. Nested beans, bean arrays and bean lists recurse
 * into the same pair of methods. A write that completes ends with the name "Z" and TYPE_END, so a
 * nested read knows where its bean stops.
 */
package com.brivavan.engine.util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;

/**
 * 可序列化的bean
 */
public class SerializableBean implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Tags written as one byte before each value; write and read must agree on each number, so
	 * changing or reusing one makes data already stored unreadable.
	 */
	public static byte TYPE_END = -1;
	public static byte TYPE_LONG = 0;
	public static byte TYPE_DOUBLE = 1;
	public static byte TYPE_FLOAT = 2;
	public static byte TYPE_INT = 3;
	public static byte TYPE_BYTE = 4;
	public static byte TYPE_STRING = 5;
	public static byte TYPE_BYTE_ARRAY = 6;
	public static byte TYPE_INT_ARRAY = 7;
	public static byte TYPE_BEAN = 8;
	public static byte TYPE_SHORT = 9;
	public static byte TYPE_BEAN_ARRAY = 10;
	public static byte TYPE_BEAN_ARRAYLIST = 11;
	public static byte TYPE_INT_ARRAYLIST = 12;
	public static byte TYPE_BOOLEAN = 13;
	public static byte TYPE_LONG_ARRAYLIST = 14;
	public static byte TYPE_STRING_ARRAYLIST = 15;


	@SuppressWarnings("deprecation")
	public void write(DataOutputStream dou) {
		try {
			// getFields returns public fields, including inherited ones; statics such as these
			// tags and serialVersionUID are skipped below.
			Field[] fields = this.getClass().getFields();
			for (int i = 0; i < fields.length; i++) {
				Field field = fields[i];
				// 去除静态变量
				if (Modifier.isStatic(field.getModifiers()) || Modifier.isPrivate(field.getModifiers())) {
					continue;
				}
				// Each value follows its field name, so read matches fields by name and the
				// getFields order does not have to agree between writer and reader. A null value
				// writes no record: the reader keeps its own value.
				Object property = fields[i].get(this);
				if (property == null)
					continue;
				dou.writeUTF(fields[i].getName());
				// Field.get boxes primitive fields, so an int field lands in the Integer branch
				// and a boolean field in the Boolean branch.
				if (property instanceof Long) {
					dou.writeByte(TYPE_LONG);
					dou.writeLong(((Long) property).longValue());
				} else if (property instanceof Double) {
					dou.writeByte(TYPE_DOUBLE);
					dou.writeDouble(((Double) property).doubleValue());
				} else if (property instanceof Boolean) {
					dou.writeByte(TYPE_BOOLEAN);
					dou.writeBoolean(((Boolean) property).booleanValue());
				} else if (property instanceof Integer) {
					dou.writeByte(TYPE_INT);
					dou.writeInt(((Integer) property).intValue());
				} else if (property instanceof Float) {
					dou.writeByte(TYPE_FLOAT);
					dou.writeFloat(((Float) property).floatValue());
				} else if (property instanceof Short) {
					dou.writeByte(TYPE_SHORT);
					dou.writeShort(((Short) property).shortValue());
				} else if (property instanceof Byte) {
					dou.writeByte(TYPE_BYTE);
					dou.writeByte(((Byte) property).byteValue());
				} else if (property instanceof String) {
					dou.writeByte(TYPE_STRING);
					dou.writeUTF((String) property);
				} else if (property instanceof byte[]) {
					dou.writeByte(TYPE_BYTE_ARRAY);
					// Byte and int arrays are written as an int length and then the elements, e.g.
					// new int[]{7, 9} becomes the three ints 2, 7, 9.
					byte[] b = (byte[]) property;
					dou.writeInt(b.length);
					dou.write(b);
				} else if (property instanceof int[]) {
					dou.writeByte(TYPE_INT_ARRAY);
					int[] b = (int[]) property;
					dou.writeInt(b.length);
					for (int j = 0; j < b.length; j++)
						dou.writeInt(b[j]);
				} else if (property instanceof SerializableBean) {
					// After the tag, the child writes its own records and end marker, which the
					// recursive call in read consumes.
					dou.writeByte(TYPE_BEAN);
					((SerializableBean) property).write(dou);
				} else if (property instanceof ArrayList<?>) {
					// The list kind comes from the field's declared generic type, not from the
					// elements. Type.toString for Integer gives "class java.lang.Integer", which
					// matches Integer.class.toString(). Any element type other than Integer, Long
					// or String is written as beans.
					ParameterizedType trueType = (ParameterizedType) field.getGenericType();
					String elementClassName = trueType.getActualTypeArguments()[0].toString();
					if (elementClassName.equals(Integer.class.toString())) {
						dou.writeByte(TYPE_INT_ARRAYLIST);
						ArrayList<Integer> values = (ArrayList<Integer>) property;
						dou.writeInt(values.size());
						for (int j = 0; j < values.size(); j++) {
							dou.writeInt(values.get(j));
						}
					} else if (elementClassName.equals(Long.class.toString())) {
						dou.writeByte(TYPE_LONG_ARRAYLIST);
						ArrayList<Long> values = (ArrayList<Long>) property;
						dou.writeInt(values.size());
						for (int j = 0; j < values.size(); j++) {
							dou.writeLong(values.get(j));
						}
					} else if (elementClassName.equals(String.class.toString())) {
						dou.writeByte(TYPE_STRING_ARRAYLIST);
						ArrayList<String> values = (ArrayList<String>) property;
						dou.writeInt(values.size());
						for (int j = 0; j < values.size(); j++) {
							dou.writeUTF(values.get(j));
						}
					} else {
						dou.writeByte(TYPE_BEAN_ARRAYLIST);
						ArrayList<SerializableBean> beans = (ArrayList<SerializableBean>) property;
						dou.writeInt(beans.size());
						for (int j = 0; j < beans.size(); j++) {
							beans.get(j).write(dou);
						}
					}

				} else if (property instanceof SerializableBean[]) {
					dou.writeByte(TYPE_BEAN_ARRAY);
					SerializableBean[] beans = (SerializableBean[]) property;
					dou.writeInt(beans.length);
					for (int j = 0; j < beans.length; j++) {
						beans[j].write(dou);
					}
				} else {
					System.err.println("未知类型！");
				}

			}
			// The end marker looks like an ordinary record header, so read takes in the name and
			// then breaks on the tag.
			dou.writeUTF("Z");
			dou.writeByte(TYPE_END);
		} catch (Exception e) {
			// Any exception stops the write and is only printed; bytes already written stay in the
			// stream without an end marker.
			e.printStackTrace();
		}

	}

	@SuppressWarnings({ "deprecation", "rawtypes", "unchecked" })
	public void read(DataInputStream dis) {
		try {
			Field[] fields = this.getClass().getFields();
			// available() is checked before each record, so the loop ends when no bytes remain or
			// at TYPE_END. A nested bean's read stops at its own end marker while the outer bean's
			// bytes still follow.
			int dataLen = dis.available();
			while (dataLen > 0) {
				String name = dis.readUTF();
				byte type = dis.readByte();
				// For a name this class lacks, field is null; the value is still read so the
				// stream stays aligned, and it is simply not assigned.
				Field field = getField(fields, name);
				Object property;
				if (field == null) {
					property = null;
				} else {
					property = field.get(this);
				}
				Object o = null;
				if (type == TYPE_LONG) {
					o = dis.readLong();
				} else if (type == TYPE_DOUBLE) {
					o = dis.readDouble();
				} else if (type == TYPE_BOOLEAN) {
					o = dis.readBoolean();
				} else if (type == TYPE_FLOAT) {
					o = dis.readFloat();
				} else if (type == TYPE_INT) {
					o = dis.readInt();
				} else if (type == TYPE_BYTE) {
					o = dis.readByte();
				} else if (type == TYPE_STRING) {
					o = dis.readUTF();
				} else if (type == TYPE_BYTE_ARRAY) {
					int len = dis.readInt();
					byte[] b = new byte[len];
					dis.read(b);
					o = b;
				} else if (type == TYPE_INT_ARRAY) {
					int len = dis.readInt();
					int[] array = new int[len];
					for (int i = 0; i < array.length; i++) {
						array[i] = dis.readInt();
					}
					o = array;
				} else if (type == TYPE_BEAN) {
					// The new bean's class comes from the field's current value, so the field must
					// already hold an instance. For AntiCrackNum, AntiCrackNumF and AntiCrackNumL,
					// the value just read is passed once more through setValue.
					SerializableBean bean = (SerializableBean) property.getClass().newInstance();
					bean.read(dis);
					if (bean instanceof AntiCrackNum) {
						((AntiCrackNum) bean).setValue(((AntiCrackNum) bean).value);
					} else if (bean instanceof AntiCrackNumF) {
						((AntiCrackNumF) bean).setValue(((AntiCrackNumF) bean).value);
					} else if (bean instanceof AntiCrackNumL) {
						((AntiCrackNumL) bean).setValue(((AntiCrackNumL) bean).value);
					}
					o = bean;
				} else if (type == TYPE_SHORT) {
					o = dis.readShort();
				} else if (type == TYPE_BEAN_ARRAY) {
					// Elements are rebuilt in place inside the field's existing array, each as the
					// class of the element already at that index. That array must exist and hold
					// at least the recorded count of non-null entries.
					Object[] beans = (Object[]) property;
					int len = dis.readInt();
					for (int i = 0; i < len; i++) {
						SerializableBean bean = (SerializableBean) beans[i].getClass().newInstance();
						bean.read(dis);
						beans[i] = bean;
					}
					o = beans;
				} else if (type == TYPE_INT_ARRAYLIST || type == TYPE_LONG_ARRAYLIST || type == TYPE_STRING_ARRAYLIST || type == TYPE_BEAN_ARRAYLIST) {
					// The record's type byte gives the kind of list, so a list that this reader has
					// no field for, or whose value is null, is still read whole (into a new list).
					// Bean elements are read as the field's element class, plain beans without one.
					Class<? extends Object> clazz = SerializableBean.class;
					if (field != null) {
						ParameterizedType trueType = (ParameterizedType) field.getGenericType();
						// substring(6) drops the "class " prefix of Type.toString, e.g. "class
						// java.lang.Integer" becomes "java.lang.Integer" for Class.forName.
						clazz = Class.forName(trueType.getActualTypeArguments()[0].toString().substring(6));
					}

					// An existing list is reused, so the elements read are appended after any it
					// already holds.
					ArrayList list = property == null ? new ArrayList() : (ArrayList) property;
					int len = dis.readInt();
					for (int i = 0; i < len; i++) {
						if (type == TYPE_INT_ARRAYLIST) {
							list.add(dis.readInt());
						} else if (type == TYPE_LONG_ARRAYLIST) {
							list.add(dis.readLong());
						} else if (type == TYPE_STRING_ARRAYLIST) {
							list.add(dis.readUTF());
						} else if (type == TYPE_BEAN_ARRAYLIST) {
							SerializableBean bean = (SerializableBean) clazz.newInstance();
							bean.read(dis);
							list.add(bean);
						}

					}
					o = list;
				} else if (type == TYPE_END) {
					break;
				}
				// field.set unboxes o for primitive fields, e.g. an Integer read into an int
				// field.
				if (field != null)
					field.set(this, o);
				dataLen = dis.available();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Linear search that returns the first field whose name equals name, or null when none does.
	 */
	private static Field getField(Field[] fields, String name) {
		for (int i = 0; i < fields.length; i++) {
			if (fields[i].getName().equals(name)) {
				return fields[i];
			}
		}
		return null;
	}

}
