package com.brivavan.engine.util;

/**
 * A callback overridden anonymously by its users. Both forms do nothing here.
 */
public class Callback {
	public void callback(int code) {
	}

	public void callback(Object o) {
	}
}
