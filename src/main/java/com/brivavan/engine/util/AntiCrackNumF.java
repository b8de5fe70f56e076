package com.brivavan.engine.util;

/**
 * A float kept like AntiCrackNum: getValue() decodes the bits of a copy XORed with a per-instance
 * key; value carries the number for SerializableBean.
 */
public class AntiCrackNumF extends SerializableBean {
	private static final long serialVersionUID = 1L;

	public float value;
	private final int key = (int) (Math.random() * Integer.MAX_VALUE);
	private int code = key;

	public AntiCrackNumF() {
	}

	public AntiCrackNumF(float value) {
		setValue(value);
	}

	public float getValue() {
		return Float.intBitsToFloat(code ^ key);
	}

	public void setValue(float value) {
		this.value = value;
		code = Float.floatToIntBits(value) ^ key;
	}

	public void addValue(float add) {
		setValue(getValue() + add);
	}
}
