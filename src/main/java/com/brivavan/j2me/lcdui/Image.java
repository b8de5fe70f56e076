/*
 * Wraps a libGDX texture and a region of it as a drawable image whose reported width and height
 * can differ from the region, so callers can scale without touching pixels. Factory methods load
 * textures through TextureManager by name or file, or wrap an existing texture or region. getRect
 * checks the ImageRegion table and, on a match, crops the region to the listed size from the
 * texture's top-left corner. recycle unloads the texture by path at most once, and sub-images cut
 * from a parent keep recycling off so the shared texture stays loaded.
 */
package com.brivavan.j2me.lcdui;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.brivavan.android.resource.ImageRegion;
import com.brivavan.android.resource.TextureManager;

import java.io.IOException;

public class Image {

	public String path;

	/**
	 * Starts true and is cleared by the first recycle, so one Image unloads its texture at most
	 * once; sub-images clear it at creation.
	 */
	private boolean needRecycle = true;

	private boolean loaded = true;

	public Texture texture;
	public TextureRegion region;

	/**
	 * width and height are the size getWidth/getHeight report; they start at the region size and
	 * only setScale or setScaleTo change them, never the region itself.
	 */
	private int width;

	private int height;

	public boolean useOwnGraphics;

	public Graphics g;

	public Image() {

	}

	/**
	 * Used by every factory; unlike the public region constructor it also gives the image its own
	 * Graphics.
	 */
	private Image(Texture texture, TextureRegion region, String path) {
		this.texture = texture;
		this.region = region;
		this.path = path;
		width = region.getRegionWidth();
		height = region.getRegionHeight();
		loaded = true;
		this.setUseOwnGraphics(true);
	}

	/**
	 * Creates no Graphics, leaves path null and lets the caller decide whether recycle should
	 * unload anything.
	 */
	public Image(TextureRegion region, boolean needRecycle) {
		this.region = region;
		this.texture = region.getTexture();
		width = region.getRegionWidth();
		height = region.getRegionHeight();
		loaded = true;
		this.needRecycle = needRecycle;
	}

	/**
	 * Each call with true builds a fresh Graphics and replaces any earlier one; false drops it.
	 */
	public void setUseOwnGraphics(boolean v) {
		useOwnGraphics = v;
		if (v) {
			g = new Graphics(true);
		} else {
			g = null;
		}
	}

	public void setNeedRecycle(boolean recycle) {
		this.needRecycle = recycle;
	}

	public void recycle() {
		if (needRecycle) {
			// The texture is found by path, so recycling releases whatever TextureManager holds
			// under that name.
			TextureManager.unloadTexture(path);
			needRecycle = false;
		}
	}

	public boolean needRecycle() {
		return needRecycle;
	}

	public static Image createImage(String name) throws IOException {
		// Loading option 0 is the default passed to TextureManager.
		return createImage(name, 0);
	}

	public static Image createImage(FileHandle file) throws IOException {
		// A file-based image always uses the whole texture; no ImageRegion lookup is made.
		Texture texture = TextureManager.loadTexture(file);
		TextureRegion region = new TextureRegion(texture);
		return new Image(texture, region, file.path());
	}

	public static Image createImage(String name, int loadingOption) throws IOException {
		Texture texture = TextureManager.loadTexture(name, loadingOption);
		int[] rect = getRect(name);
		TextureRegion region;
		if ((rect == null)) {
			region = new TextureRegion(texture);
		} else {
			// Only the top-left rect[0] by rect[1] pixels are used: a table entry of 100 by 60
			// keeps that corner and ignores the rest of the texture.
			region = new TextureRegion(texture, 0, 0, rect[0], rect[1]);
		}
		return new Image(texture, region, name);
	}
	
	public static Image createImage(String name, Pixmap.Format format) throws IOException {
		// Same as the name-based factory but with an explicit pixel format and loading option 0.
		Texture texture = TextureManager.loadTexture(name, 0, format);
		int[] rect = getRect(name);
		TextureRegion region;
		if ((rect == null)) {
			region = new TextureRegion(texture);
		} else {
			region = new TextureRegion(texture, 0, 0, rect[0], rect[1]);
		}
		return new Image(texture, region, name);
	}

	public static Image createImage(Texture texture) throws IOException {
		TextureRegion region = new TextureRegion(texture);
		// With no path, this image has no name under which recycle could unload its texture.
		return new Image(texture, region, null);
	}

	public static Image createImage(TextureRegion region) throws IOException {
		return new Image(region.getTexture(), region, null);
	}

	public static Image createImage(String path, int w, int h) throws IOException {
		Texture texture = TextureManager.loadTexture(path);
		int[] rect = getRect(path);
		TextureRegion region;
		if ((rect == null)) {
			region = new TextureRegion(texture);
		} else {
			region = new TextureRegion(texture, 0, 0, rect[0], rect[1]);
		}
		// The region keeps its table or full size; only the reported size becomes w by h, so code
		// drawing at getWidth/getHeight stretches it.
		return new Image(texture, region, path).setScaleTo(w, h);
	}

	public static Image createImageRegion(String path, int w, int h) throws IOException {
		Texture texture = TextureManager.loadTexture(path);
		// Crops the top-left w by h directly, skipping the ImageRegion table, so the reported size
		// is w by h.
		TextureRegion region = new TextureRegion(texture, 0, 0, w, h);
		return new Image(texture, region, path);
	}

	/**
	 * ImageRegion.paths, widths and heights are read as parallel arrays; the first entry whose
	 * string ends the given path wins, and null means no match.
	 */
	private static int[] getRect(String path) throws IOException {
		for (int i = 0; i < ImageRegion.paths.length; i++) {
			if (path.endsWith(ImageRegion.paths[i])){
				return new int[] {ImageRegion.widths[i], ImageRegion.heights[i]};
			}
		}
		return null;
	}

	// 参照 J2ME 那个创建图片的方法
	public static Image createImage(Image image, int x, int y, int width, int height, int trans) {
		// The sub-image shares the parent's texture. It must not unload it, so recycling it does
		// nothing. x and y are taken from the parent's region.
		TextureRegion region = new TextureRegion(image.region, x, y, width, height);
		// The sub-image reports the requested width and height, not the parent's scaled size.
		Image img = new Image(image.texture, region, image.path);
		img.needRecycle = false;
		return img;
	}

	public void setScale(float scalex, float scaley) {
		// Scales from the region size, not the current width, so repeated calls don't compound: a
		// 64-wide region at 1.5 gives 96, and 0.3 gives 19.2 truncated to 19.
		this.width = (int) (region.getRegionWidth() * scalex);
		this.height = (int) (region.getRegionHeight() * scaley);
	}

	public Image setScaleTo(int w, int h) {
		this.width = w;
		this.height = h;
		// Returns this so a factory can chain it, as createImage(path, w, h) does.
		return this;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
	
	public Image setLinear(){
		// The filter is set on the texture, so it changes every Image that shares that texture.
		this.texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		return this;
	}
}
