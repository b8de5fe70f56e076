/*
 * Wraps one FairyFreeType renderer and forwards all text drawing to it, while keeping the size
 * state that turns requested sizes and scales into the renderer's size. size holds the size the
 * renderer was built with, currSize the size last given to setSize, and currScale the last scale
 * set. The draw overloads that take a fontSize call setSize first, so they change the size used by
 * every later call. getWidth measures text with its colour tokens removed, and getMemInfo
 * estimates the memory of the glyph buffer.
 */
package com.brivavan.freetype;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;

public class FairyFont {
	/**
	 * Base size the renderer was created with; setScale(float, float) divides by it.
	 */
	public int size;
	/**
	 * Stays 0 until setSize is called, so calling setScale before that gives the renderer size 0.
	 */
	public int currSize;
	public float currScale;
	public FairyFreeType freeType;

	public String fontName = "/system/fonts/DroidSansFallback.ttf";

	/**
	 * Leaves freeType null; it must be assigned before any method here that draws or measures.
	 */
	public FairyFont() {
	}

	public FairyFont(FileHandle fontFile, int initSize) {
		size = initSize;
		// Fills the same width and height slots as the four-argument constructor, here fixed at
		// 256 by 256.
		freeType = new FairyFreeType(fontFile, (size), false, 256, 256, true);
	}

	public FairyFont(String fontName, int initSize, int width, int height) {
		this.size = initSize;
		freeType = new FairyFreeType(Gdx.files.internal(fontName), (this.size), false, width, height, true);
	}

	public FairyFont(String fontName, int initSize) {
		this(Gdx.files.internal(fontName), initSize);
	}

	public FairyFont(int initSize) {
		this(Gdx.files.absolute("/system/fonts/DroidSansFallback.ttf"), initSize);
	}

	public void setSize(int size) {
		currSize = size;
		// Resetting the scale to 1 makes the renderer size exactly the requested size, e.g.
		// setSize(24) gives 24 whatever scale was set before.
		setScale(1.0f);
	}

	/**
	 * 设置字体缩放
	 * 
	 * @param scale
	 */
	public void setScale(float scale) {
		currScale = scale;
		// Absolute size: currSize 20 with scale 1.5 sets the renderer to 30.
		freeType.setSize((currSize) * currScale);
	}

	public void setScale(float scaleX, float scaleY) {
		currScale = scaleX;
		// The scale is relative to the base size: size 20, currSize 30 and scaleX 1 give 30 * 1 /
		// 20 = 1.5 on x. Only scaleX is kept in currScale.
		freeType.setScale((currSize) * scaleX / size, (currSize) * scaleY / size);
	}

	public float getWidth(String text) {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < text.length(); i++) {
			// '#' starts a colour token such as "#F0F0F0". i += 6 plus the loop's own increment
			// skips the '#' and six more characters, so "#FF0000Hi" is measured as "Hi".
			if (text.charAt(i) == '#') {
				i += 6;
				continue;
			}
			buf.append(text.charAt(i));
		}
		return freeType.getWidth(buf.toString());

	}

	// ---------------普通文本--------
	public void drawBorderedString(Graphics g, String text, float x, float y, int anchor, int bgColor, int foreColor) {
		freeType.drawBorderedString(g, text, x, y, anchor, bgColor, foreColor);
	}

	public void drawBorderedStringWidth(Graphics g, String text, float x, float y, int anchor, int bgColor,
			int foreColor, int width) {
		freeType.drawBorderedStringWidth(g, text, x, y, anchor, bgColor, foreColor, width);
	}

	public void drawBorderedStringWidthRGBA(Graphics g, String text, float x, float y, int anchor, int bgColor,
			int foreColor, int width) {
		freeType.drawBorderedStringWidthRGBA(g, text, x, y, anchor, bgColor, foreColor, width);
	}

	public void drawBorderedStringRGBA(Graphics g, String text, float x, float y, int anchor, int bgColor,
			int foreColor) {
		freeType.drawBorderedStringRGBA(g, text, x, y, anchor, bgColor, foreColor);
	}

	/**
	 * 绘制描边字
	 * 
	 * @param g
	 *            画笔
	 * @param text
	 *            文本
	 * @param x
	 *            坐标
	 * @param y
	 *            坐标
	 * @param anchor
	 *            绘制定位锚
	 * @param bgColor
	 *            背景色
	 * @param foreColor
	 *            前景色
	 * @param fontSize
	 *            字号
	 * @deprecated
	 */
	@Deprecated
	public void drawString(Graphics g, String text, float x, float y, int anchor, int bgColor, int foreColor,
			int fontSize) {
		// setSize persists, so later calls without a fontSize also draw at this size, with the
		// scale reset to 1.
		setSize(fontSize);
		freeType.drawBorderedString(g, text, x, y, anchor, bgColor, foreColor);
	}

	public void drawShadowString(Graphics g, String text, float x,
			float y, int anchor, int bgColor, int foreColor) {
		freeType.drawShadowString(g, text, x, y, anchor, bgColor, foreColor);
	}

	public void drawString(Graphics g, String text, float x, float y, int anchor, int color, int fontSize) {
		// As in the deprecated overload, the size set here stays in effect for later calls.
		setSize(fontSize);
		freeType.drawString(g, text, x, y, anchor, color);
	}

	public void drawString(Graphics g, String text, float x, float y, int anchor, int color) {
		freeType.drawString(g, text, x, y, anchor, color);
	}

	public void drawString(Graphics g, String text, float x, float y, int anchor) {
		freeType.drawString(g, text, x, y, anchor);
	}

	public void drawBorderedStringMulti(Graphics g, String text, float x, float y, int anchor, int bgColor,
			int foreColor, float len) {
		freeType.drawBorderedStringMulti(g, text, x, y, anchor, bgColor, foreColor, len);
	}

	public void drawShadowStringMulti(Graphics g, String text, float x, float y, int anchor, int bgColor, int foreColor,
			float len) {
		freeType.drawShadowStringMulti(g, text, x, y, anchor, bgColor, foreColor, len);
	}

	public void drawStringMulti(Graphics g, String text, float x, float y, int anchor, int foreColor, float len) {
		freeType.drawStringMulti(g, text, x, y, anchor, foreColor, len);
	}

	public void drawStringMulti(Graphics g, String text, float x, float y, int anchor, int foreColor, float len,
			int fontSize) {
		setSize(fontSize);
		freeType.drawStringMulti(g, text, x, y, anchor, foreColor, len);
	}

	public void drawStringMulti(Graphics g, String text, float x, float y, int anchor, float len) {
		freeType.drawStringMulti(g, text, x, y, anchor, len);
	}

	public void drawStringWithColor(Graphics g, String text, float x, float y, int anchor, float width) {
		// Makes the same renderer call as drawStringMultiWithColor with the same arguments.
		freeType.drawStringMultiWithColor(g, text, x, y, anchor, width);
	}

	/**
	 * 绘制带颜色的多行文本,使用^符号变色,读取Color.WHITE.
	 *
	 * @param g
	 *            画笔
	 * @param text
	 *            文本
	 * @param x
	 *            坐标
	 * @param y
	 *            坐标
	 * @param anchor
	 *            锚点
	 * @param width
	 *            行宽
	 */
	public void drawStringMultiWithColor(Graphics g, String text, float x, float y, int anchor, float width) {
		freeType.drawStringMultiWithColor(g, text, x, y, anchor, width);
	}

	/**
	 * 绘制带颜色的多行文本,使用^符号变色,读取Color.WHITE.
	 *
	 * @param g
	 *            画笔
	 * @param text
	 *            文本
	 * @param x
	 *            坐标
	 * @param y
	 *            坐标
	 * @param anchor
	 *            锚点
	 * @param width
	 *            行宽
	 * @param fontHeight
	 *            字高
	 */
	public void drawStringMultiWithColor(Graphics g, String text, float x, float y, int anchor, float width,
			float fontHeight) {
		freeType.drawStringMultiWithColor(g, text, x, y, anchor, width, fontHeight);
	}

	/**
	 * 绘制带颜色的多行文本,使用"#F0F0F0"符号变色,读取16进制RGB888颜色.
	 *
	 * @param g
	 *            画笔
	 * @param text
	 *            文本
	 * @param x
	 *            坐标
	 * @param y
	 *            坐标
	 * @param anchor
	 *            锚点
	 * @param width
	 *            行宽
	 */
	public void drawTokenMultiWithColor(Graphics g, String text, float x, float y, int anchor, float width) {
		// libGDX's BitmapFontData.down is negative, so negating it gives a positive line height. y
		// is then offset by a quarter of it, e.g. 6 for a height of 24.
		float fontHeight = -freeType.bitmapFont.data.down;
		freeType.drawTokenMultiWithColor(g, text, x, y + fontHeight * 0.25f, anchor, width, fontHeight);
	}

	public void drawTokenMultiWithColor(Graphics g, String text, float x, float y, int anchor, float width,
			float fontHeight) {
		freeType.drawTokenMultiWithColor(g, text, x, y, anchor, width, fontHeight);
	}

	public String getMemInfo() {
		// Counts four bytes per buffer pixel, so a 1024 by 1024 buffer gives 4 MB before the value
		// is passed to Tool.scaleNum.
		return "占用内存" + Tool.scaleNum(2, (freeType.buffWidth * freeType.buffHeight) / 1024f / 1024f * 4) + "MB";
	}

}
