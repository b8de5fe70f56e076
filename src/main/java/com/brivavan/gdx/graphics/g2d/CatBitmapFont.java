package com.brivavan.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.IntIntMap;
import com.brivavan.freetype.FairyFreeType;
import com.brivavan.j2me.lcdui.Graphics;

/**
 * A bitmap font whose glyphs live in one texture region and are filled in on demand by a
 * FairyFreeType. Coordinates are y-up: the y passed to draw is the top of the capital letters.
 * The metrics in data follow the scale (setScale multiplies them), the glyphs stay unscaled.
 */
public class CatBitmapFont {
	public static final char[] xChars = { 'x', 'e', 'a', 'o', 'n', 's', 'r', 'c', 'u', 'm', 'v', 'w', 'z' };
	public static final char[] capChars = { 'M', 'N', 'B', 'D', 'C', 'E', 'F', 'K', 'A', 'G', 'H', 'I', 'J',
			'L', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z' };

	public BitmapFontData data;
	private TextureRegion region;
	private FairyFreeType freeType;
	private final Color color = new Color(1, 1, 1, 1);
	private final Rectangle bounds = new Rectangle();

	public CatBitmapFont(BitmapFontData data, TextureRegion region, boolean flip) {
		update(data, region, flip);
	}

	public void update(BitmapFontData data, TextureRegion region, boolean flip) {
		this.data = data;
		this.region = region;
		data.flipped = flip;
	}

	public void setFreeTypehandler(FairyFreeType freeType) {
		this.freeType = freeType;
	}

	public void setScale(float scale) {
		setScale(scale, scale);
	}

	public void setScale(float scaleX, float scaleY) {
		float x = scaleX / data.scaleX;
		float y = scaleY / data.scaleY;
		data.lineHeight *= y;
		data.spaceWidth *= x;
		data.xHeight *= y;
		data.capHeight *= y;
		data.ascent *= y;
		data.descent *= y;
		data.down *= y;
		data.scaleX = scaleX;
		data.scaleY = scaleY;
	}

	public float getScaleX() {
		return data.scaleX;
	}

	public void setColor(float r, float g, float b, float a) {
		color.set(r, g, b, a);
	}

	public void setColor(Color c) {
		color.set(c);
	}

	public Color getColor() {
		return color;
	}

	public float getCapHeight() {
		return data.capHeight;
	}

	public TextureRegion getRegion() {
		return region;
	}

	/** Width (advances and kerning) and cap height of a one-line string. */
	public Rectangle getBounds(String str) {
		CatBitmapFont font = withGlyphs(str);
		bounds.set(0, 0, font.lineWidth(str, 0, str.length()), font.data.capHeight);
		return bounds;
	}

	/** Draws one line with the top of its capitals at y (y-up, stage coordinates). */
	public void draw(Graphics g, String str, float x, float y) {
		CatBitmapFont font = withGlyphs(str);
		Batch batch = g.batch;
		float old = batch.getPackedColor();
		batch.setColor(font.color);
		font.drawLine(batch, str, 0, str.length(), x, y);
		batch.setPackedColor(old);
	}

	/**
	 * Draws the string in lines no wider than wrapWidth, breaking at '\n', else at the last space
	 * that fits, else before the character that does not fit. Lines go down by data.down.
	 */
	public void drawWrapped(Graphics g, String str, float x, float y, float wrapWidth) {
		CatBitmapFont font = withGlyphs(str);
		Batch batch = g.batch;
		float old = batch.getPackedColor();
		batch.setColor(font.color);
		int start = 0, n = str.length();
		while (start < n) {
			while (start < n && str.charAt(start) == ' ')
				start++;
			int end = start, lastSpace = -1;
			float w = 0;
			while (end < n && str.charAt(end) != '\n') {
				char c = str.charAt(end);
				float cw = font.advance(c, end + 1 < n ? str.charAt(end + 1) : 0);
				if (w + cw > wrapWidth && end > start) {
					if (lastSpace > start)
						end = lastSpace;
					break;
				}
				if (c == ' ')
					lastSpace = end;
				w += cw;
				end++;
			}
			font.drawLine(batch, str, start, end, x, y);
			y += font.data.down;
			start = end < n && str.charAt(end) == '\n' ? end + 1 : end;
		}
		batch.setPackedColor(old);
	}

	/**
	 * Adds the glyphs the string lacks through the FreeType handler. Adding may rebuild the atlas
	 * and replace the handler's font, so the font that holds every glyph is returned.
	 */
	private CatBitmapFont withGlyphs(String str) {
		CatBitmapFont font = this;
		if (freeType == null)
			return font;
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			if (c != '\n' && font.data.getGlyph(c) == null)
				font = freeType.addChar(c);
		}
		// a rebuild while adding wiped the glyphs added before it
		if (font != this)
			return font.withGlyphs(str);
		return font;
	}

	private float advance(char c, char next) {
		Glyph glyph = data.getGlyph(c);
		if (glyph == null)
			return 0;
		return (glyph.xadvance + glyph.getKerning(next)) * data.scaleX;
	}

	private float lineWidth(String str, int start, int end) {
		float w = 0;
		for (int i = start; i < end; i++)
			w += advance(str.charAt(i), i + 1 < end ? str.charAt(i + 1) : 0);
		return w;
	}

	private void drawLine(Batch batch, String str, int start, int end, float x, float y) {
		Texture texture = region.getTexture();
		float invW = 1f / texture.getWidth(), invH = 1f / texture.getHeight();
		y += data.ascent;
		for (int i = start; i < end; i++) {
			Glyph glyph = data.getGlyph(str.charAt(i));
			if (glyph == null)
				continue;
			if (glyph.width > 0 && glyph.height > 0) {
				float u = glyph.srcX * invW, u2 = (glyph.srcX + glyph.width) * invW;
				float v = glyph.srcY * invH, v2 = (glyph.srcY + glyph.height) * invH;
				// the atlas has its first row at the top: y-up draws v2 at the bottom
				if (!data.flipped) {
					float t = v;
					v = v2;
					v2 = t;
				}
				batch.draw(texture, x + glyph.xoffset * data.scaleX, y + glyph.yoffset * data.scaleY,
						glyph.width * data.scaleX, glyph.height * data.scaleY, u, v, u2, v2);
			}
			x += advance(str.charAt(i), i + 1 < end ? str.charAt(i + 1) : 0);
		}
	}

	public static class Glyph {
		public int srcX, srcY, width, height, xoffset, yoffset, xadvance;
		private IntIntMap kerning;

		public int getKerning(char ch) {
			return kerning == null ? 0 : kerning.get(ch, 0);
		}

		public void setKerning(int ch, int value) {
			if (kerning == null)
				kerning = new IntIntMap();
			kerning.put(ch, value);
		}
	}

	public static class BitmapFontData {
		private static final int PAGE_SIZE = 512;

		public boolean flipped;
		public float ascent, descent, lineHeight, spaceWidth, xHeight, capHeight, down;
		public float scaleX = 1, scaleY = 1;
		private final Glyph[][] glyphs = new Glyph[0x10000 / PAGE_SIZE][];

		public void setGlyph(int ch, Glyph glyph) {
			Glyph[] page = glyphs[ch / PAGE_SIZE];
			if (page == null)
				glyphs[ch / PAGE_SIZE] = page = new Glyph[PAGE_SIZE];
			page[ch & (PAGE_SIZE - 1)] = glyph;
		}

		public Glyph getGlyph(char ch) {
			Glyph[] page = glyphs[ch / PAGE_SIZE];
			return page == null ? null : page[ch & (PAGE_SIZE - 1)];
		}
	}
}
