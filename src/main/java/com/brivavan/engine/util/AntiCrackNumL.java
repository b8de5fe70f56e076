package com.brivavan.engine.util;

/**
 * A long kept like AntiCrackNum: getValue() decodes a copy XORed with a per-instance key; value
 * carries the number for SerializableBean.
 */
public class AntiCrackNumL extends SerializableBean {
	private static final long serialVersionUID = 1L;

	public long value;
	private final long key = (long) (Math.random() * Long.MAX_VALUE);
	private long code = key;

	public AntiCrackNumL() {
	}

	public AntiCrackNumL(long value) {
		setValue(value);
	}

	public long getValue() {
		return code ^ key;
	}

	public void setValue(long value) {
		this.value = value;
		code = value ^ key;
	}
}
