package com.brivavan.littlecommander2.entity;

/**
 * One day's figures of the three forces (0 US, 1 CN, 2 GA): their people and the areas they hold.
 */
public class CountryInfo {
	public int people0, people1, people2;
	public int tile_sum0, tile_sum1, tile_sum2;
}
