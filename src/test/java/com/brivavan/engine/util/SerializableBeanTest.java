/*
 * Each test fills a bean, writes it into an in-memory ByteArrayOutputStream, then reads those
 * bytes into a fresh instance and compares fields. The first test uses one class on both sides, so
 * every field kind has to come back. The second writes with Lists and reads with ListsReader,
 * whose fields differ, so the read has to stay aligned when a value is null or a list has no
 * matching field.
 */
package com.brivavan.engine.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;

import org.junit.Test;

/**
 * A bean with nested beans, arrays, lists and anti-crack numbers goes through
 * SerializableBean.write and read and comes back the same.
 */
public class SerializableBeanTest {

	public static class Inner extends SerializableBean {
		private static final long serialVersionUID = 1L;
		public int n;
		/**
		 * Inner's string is given a value at creation, unlike Lists.s, which stays null on
		 * purpose.
		 */
		public String s = "";
	}

	public static class Outer extends SerializableBean {
		private static final long serialVersionUID = 1L;
		public long l;
		public boolean b;
		public float f;
		public byte[] bytes = new byte[0];
		public int[] ints = new int[0];
		public Inner inner = new Inner();
		/**
		 * Two elements by default; the test replaces the array with two filled ones and checks
		 * both indices.
		 */
		public Inner[] inners = { new Inner(), new Inner() };
		public ArrayList<Integer> intList = new ArrayList<Integer>();
		public ArrayList<String> strList = new ArrayList<String>();
		public ArrayList<Inner> beanList = new ArrayList<Inner>();
		public AntiCrackNum num = new AntiCrackNum();
		public AntiCrackNumF numF = new AntiCrackNumF();
		public AntiCrackNumL numL = new AntiCrackNumL();
	}

	/** What one side writes: a null string, and lists that the reader below lacks or holds null. */
	public static class Lists extends SerializableBean {
		private static final long serialVersionUID = 1L;
		public String s;
		public ArrayList<Integer> ints = new ArrayList<Integer>();
		public ArrayList<Inner> beans = new ArrayList<Inner>();
		/**
		 * Written after both lists, so reading 9 here shows the bytes of each list were consumed
		 * in full.
		 */
		public int after;
	}

	public static class ListsReader extends SerializableBean {
		private static final long serialVersionUID = 1L;
		/**
		 * The writer's s is null; the test expects this default to survive the read.
		 */
		public String s = "kept";
		/**
		 * Starts null, yet the test expects [1, 2] after the read, so reading has to create the
		 * list. ListsReader has no beans field, so that list has to be skipped.
		 */
		public ArrayList<Integer> ints;
		public int after;
	}

	private static Inner inner(int n, String s) {
		Inner i = new Inner();
		i.n = n;
		i.s = s;
		return i;
	}

	@Test
	public void writesAndReadsNestedBeans() throws Exception {
		Outer o = new Outer();
		// Both long values here, this one and the numL one, exceed the int range, so a write that
		// kept only 32 bits would fail.
		o.l = 1234567890123L;
		o.b = true;
		o.f = 2.5f;
		o.bytes = new byte[] { 1, -2, 3 };
		o.ints = new int[] { 7, 8, 9 };
		o.inner = inner(1, "one");
		// The non-ASCII string checks that multi-byte characters come back whole.
		o.inners = new Inner[] { inner(2, "two"), inner(3, "三") };
		o.intList.add(4);
		o.intList.add(5);
		o.strList.add("x");
		o.beanList.add(inner(6, "six"));
		o.num.setValue(42);
		// 42 plus 1: the test expects 43, so the value after an addition is what gets written, not
		// only the one set.
		o.num.addValue(1);
		o.numF.setValue(1.5f);
		o.numL.setValue(9876543210L);

		ByteArrayOutputStream bou = new ByteArrayOutputStream();
		o.write(new DataOutputStream(bou));
		// A fresh Outer holds default values, so each matching field proves the read set it.
		Outer r = new Outer();
		r.read(new DataInputStream(new ByteArrayInputStream(bou.toByteArray())));

		assertEquals(o.l, r.l);
		assertEquals(true, r.b);
		assertEquals(2.5f, r.f, 0f);
		assertArrayEquals(o.bytes, r.bytes);
		assertArrayEquals(o.ints, r.ints);
		assertEquals(1, r.inner.n);
		assertEquals("one", r.inner.s);
		assertEquals(2, r.inners[0].n);
		assertEquals("三", r.inners[1].s);
		assertEquals(o.intList, r.intList);
		assertEquals(o.strList, r.strList);
		assertEquals(1, r.beanList.size());
		assertEquals(6, r.beanList.get(0).n);
		assertEquals(43, r.num.getValue());
		assertEquals(1.5f, r.numF.getValue(), 0f);
		assertEquals(9876543210L, r.numL.getValue());
	}

	/** A null value, a list the reader has no field for and one it holds null leave the rest in line. */
	@Test
	public void nullValuesAndUnknownListsKeepTheStreamInLine() throws Exception {
		Lists o = new Lists();
		o.ints.add(1);
		o.ints.add(2);
		o.beans.add(inner(6, "six"));
		o.after = 9;

		ByteArrayOutputStream bou = new ByteArrayOutputStream();
		o.write(new DataOutputStream(bou));
		ListsReader r = new ListsReader();
		r.read(new DataInputStream(new ByteArrayInputStream(bou.toByteArray())));

		assertEquals("kept", r.s);
		assertEquals(o.ints, r.ints);
		assertEquals(9, r.after);
	}
}
