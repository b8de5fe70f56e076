package com.brivavan.engine.util;

/**
 * An int that getValue() takes from a copy kept XORed with a per-instance key, so changing the
 * public value in memory does not change it. value carries the number for SerializableBean, whose
 * read hands it back through setValue.
 */
public class AntiCrackNum extends SerializableBean {
	private static final long serialVersionUID = 1L;

	public int value;
	private final int key = (int) (Math.random() * Integer.MAX_VALUE);
	private int code = key;

	public AntiCrackNum() {
	}

	public AntiCrackNum(int value) {
		setValue(value);
	}

	public int getValue() {
		return code ^ key;
	}

	public void setValue(int value) {
		this.value = value;
		code = value ^ key;
	}

	public void addValue(int add) {
		setValue(getValue() + add);
	}
}
