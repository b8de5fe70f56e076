package com.brivavan.android.resource;

/**
 * Images whose path ends with paths[i] are cropped to the top-left widths[i] x heights[i]
 * pixels. No image here needs it.
 */
public class ImageRegion {
	public static String[] paths = {};
	public static int[] widths = {};
	public static int[] heights = {};
}
