/*
 * Rasterizes glyphs from a FreeType face on demand into one RGBA texture atlas and exposes them
 * through a CatBitmapFont, plus helpers that draw plain, bordered, shadowed, wrapped and
 * colour-coded text through a Graphics context. init measures the face, clears the atlas and
 * re-adds the default characters. addString and addChar then render each missing glyph at a pen
 * position (currX, currY) that moves right and down the atlas. The width helpers call addChar for
 * any character they meet, so measuring text can also fill or flush the atlas. When the atlas
 * fills, expandBuff wipes it, may double its size and re-runs init, which replaces bitmapFont.
 * Each draw helper ends in drawString or drawStringMulti, and both take their colour from the
 * Graphics state.
 */
package com.brivavan.freetype;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeType;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.brivavan.engine.Global;
import com.brivavan.gdx.graphics.g2d.CatBitmapFont;
import com.brivavan.j2me.lcdui.Graphics;

/**
 * Extends the generator that owns the FreeType face; every glyph query here goes through that
 * inherited face field.
 */
public class FairyFreeType extends FairyFreeTypeFontGenerator {
	/**
	 * Character rendered instead when a requested one yields an empty bitmap; its glyph is then
	 * stored under the requested character, so the miss is not retried.
	 */
	public final static char EMPTY_CHAR=' ';

	/**
	 * Atlas size in pixels; expandBuff doubles one side at a time up to 2048, and setBuffSize
	 * replaces both sides.
	 */
	public int buffWidth = 512;
	public int buffHeight = 512;
	/**
	 * Scratch image matching the atlas size; init fills it with zero alpha and draws it over the
	 * texture to wipe old glyphs.
	 */
	private Pixmap pixmap;
	private FairyFreeTypeBitmapFontData data;
	public Texture texture;
	/**
	 * Raw ascender in whole pixels, captured before init subtracts the cap height from
	 * data.ascent; glyph y offsets are measured from it.
	 */
	private float baseLine;
	/**
	 * Pen position for the next glyph in the atlas; init resets both to 2, and each glyph moves
	 * currX by its width plus a 4-pixel gap.
	 */
	private int currX = 1;
	private int currY = 1;
	/**
	 * Characters rasterized by every init, so that a font object exists as soon as init returns.
	 */
	private StringBuffer defaultCharacters=new StringBuffer("A\u25a1");
	/**
	 * Characters rasterized since the last init, in insertion order; the preset space glyph is
	 * never appended here.
	 */
	private StringBuffer characters=new StringBuffer();
	/**
	 * Scale chosen through setSize, reapplied to each replacement font after reloadBuff or
	 * expandBuff; setScale bypasses it.
	 */
	private float currScale=1;
	/**
	 * Pixel size given to the constructor; setSize divides by it.
	 */
	private float baseSize;
	
	private int size;
	/**
	 * Time of the last flush by expandBuff, used to tell a quick refill from an occasional one;
	 * reloadBuff sets it to 0.
	 */
	private long lastInitTime;

	public CatBitmapFont bitmapFont;
	private boolean linear;
	private boolean needResetFont;
	private boolean flip;

	/**
	 * Fields that init reads (flip, linear, buffer size) are set before init runs, and the resume
	 * listener is registered only after init has built bitmapFont.
	 */
	public FairyFreeType(FileHandle font, int size, boolean flip,
			int buffWidth, int buffHeight, boolean linear) {
		super(font);
		this.flip = flip;
		this.linear = linear;
		this.buffWidth = buffWidth;
		this.buffHeight = buffHeight;
		this.baseSize=size;
		init(size);
		registerReloadListener();
	}

	private void registerReloadListener() {
		// On resume, the atlas texture and all glyphs are rebuilt from scratch through reloadBuff.
		Gdx.app.addLifecycleListener(new LifecycleListener() {
			
			@Override
			public void resume() {
				reloadBuff();
			}
			
			@Override
			public void pause() {
				
			}
			
			@Override
			public void dispose() {
				
			}
		});
	}

	/**
	 * Replaces the scratch pixmap and atlas texture with a new pair of the given size after
	 * disposing the old pair. Glyph data, the pen position and the font region are untouched, so
	 * callers follow this with init, as reloadBuff and expandBuff do.
	 */
	public void setBuffSize(int width, int height) {
		buffWidth = width;
		buffHeight = height;
		if (pixmap != null)
			pixmap.dispose();
		if (texture != null)
			texture.dispose();
		
		System.out.println("set buffer size "+width+"x"+height);
		
		pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
		texture = new Texture(pixmap);
		if (linear)
			texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		Gdx.app.debug("cat-engine", "=============buff size = "+width+"x"+height);
	}

	/**
	 * Only stored; the filter is applied the next time init or setBuffSize runs.
	 */
	public void setLinear(boolean linear) {
		this.linear = linear;
	}

	/**
	 * Rebuilds the glyph data for the given pixel size, clears the atlas and rasterizes the
	 * default characters. Because data is new and bitmapFont is set to null first, addString
	 * builds a fresh CatBitmapFont, so the returned font is never the object held before the call.
	 */
	public CatBitmapFont init(int size) {
		this.size=size;
		data = new FairyFreeTypeBitmapFontData();

		// FreeType metrics come in 26.6 fixed point; FreeType.toInt converts them to whole pixels
		// here and below.
		if (!face.setPixelSizes(0, size)) {
			throw new GdxRuntimeException("Couldn't set size for font");
		}
		FreeType.SizeMetrics fontMetrics = face.getSize().getMetrics();
		data.flipped = flip;
		data.ascent = FreeType.toInt(fontMetrics.getAscender());
		data.descent = FreeType.toInt(fontMetrics.getDescender());
		data.lineHeight = FreeType.toInt(fontMetrics.getHeight());

		this.baseLine = data.ascent;

		// determine space width
		if (face.loadChar(' ', FreeType.FT_LOAD_DEFAULT)) {
			data.spaceWidth = FreeType.toInt(face.getGlyph().getMetrics()
					.getHoriAdvance());
		} else { // try to get space glyphwidth from metrics
			data.spaceWidth = face.getMaxAdvanceWidth();
		}

		// The space glyph gets only an advance and no bitmap, so addString treats space as already
		// present and never draws it into the atlas.
		CatBitmapFont.Glyph spaceGlyph=new CatBitmapFont.Glyph();
		spaceGlyph.xadvance=(int) data.spaceWidth;
		data.setGlyph(' ', spaceGlyph);
		
		// determine x-height
		for (char xChar : CatBitmapFont.xChars) {
			if (!face.loadChar(xChar, FreeType.FT_LOAD_DEFAULT))
				continue;
			data.xHeight = FreeType.toInt(face.getGlyph().getMetrics()
					.getHeight());
			break;
		}
		if (data.xHeight == 0) {
			throw new GdxRuntimeException(
					"No x-height character found in font");
		}

		// determine cap height
		for (char capChar : CatBitmapFont.capChars) {
			if (!face.loadChar(capChar, FreeType.FT_LOAD_DEFAULT))
				continue;
			data.capHeight = FreeType.toInt(face.getGlyph().getMetrics()
					.getHeight());
			break;
		}
		if (data.capHeight == 1) {
			throw new GdxRuntimeException("No cap character found in font");
		}
		// Afterwards ascent holds ascender minus cap height, and down is one line height downward;
		// flipping negates both. With ascender 18, cap height 14 and line height 30, an unflipped
		// font gets ascent 4 and down -30, and a flipped one gets -4 and 30.
		data.ascent = data.ascent - data.capHeight;
		data.down = -data.lineHeight;
		if (flip) {
			data.ascent = -data.ascent;
			data.down = -data.down;
		}

		// The first call creates the scratch pixmap; later calls fill it with transparent black
		// and copy it over the whole texture, which erases the previous glyphs.
		if (pixmap == null) {
			this.pixmap = new Pixmap(buffWidth, buffHeight, Pixmap.Format.RGBA8888);
		} else {
			this.pixmap.setColor(0, 0, 0, 0);
			this.pixmap.fill();
		}
		
		if (texture == null) {
			texture = new Texture(pixmap);
		} else {
			this.texture.draw(pixmap, 0, 0);
		}
		
		if (linear)
			texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		// Dropping bitmapFont makes addString build a new font around the new data instead of
		// updating the old one.
		characters=new StringBuffer();
		bitmapFont=null;
		
		// Leaves a 2-pixel margin at the atlas top-left.
		this.currX = 2;
		this.currY = 2;
		
		return addString(defaultCharacters.toString());
	}
	
	/**
	 * Recreates texture and pixmap at the current size and re-runs init, keeping the caller's
	 * colour and the setSize scale. Glyphs added since the last init are gone afterwards and
	 * return only when addString, addChar or getWidth asks for them again. bitmapFont must already
	 * exist.
	 */
	public void reloadBuff() {
		System.out.println("=============================reset buf=====================");
		Color currColor=bitmapFont.getColor();
		setBuffSize(buffWidth, buffHeight);
		// Zero makes the next expandBuff see a long gap, so it flushes without growing.
		lastInitTime = 0;
		init(size);
		bitmapFont.setScale(currScale);
		bitmapFont.setColor(currColor);
	}
	
	/**
	 * Called when the pen would run off the bottom of the atlas. It always flushes all glyphs
	 * through init. If the previous flush was under 300 ms ago, it also doubles the shorter side
	 * (the height on a tie) while either side is below 2048: 512x512 becomes 512x1024, then
	 * 1024x1024, 1024x2048 and 2048x2048.
	 */
	private void expandBuff() {
		Gdx.app.debug("cat-engine", "=============================reset buf=====================");
		Color currColor=bitmapFont.getColor();
		if (System.currentTimeMillis() - lastInitTime < 300) {//300ms
			if (buffWidth < 2048 || buffHeight < 2048) {
				// expand buff size
				if (buffWidth < buffHeight)
					buffWidth*=2;
				else
					buffHeight*=2;
				setBuffSize(buffWidth, buffHeight);
			}
		}
		
		// Stamped before init so the next overflow is timed against this flush.
		lastInitTime = System.currentTimeMillis();
		init(size);
		bitmapFont.setScale(currScale);
		bitmapFont.setColor(currColor);
	}

	/**
	 * Rasterizes every character of the string that has no glyph yet, then refreshes the font.
	 * Kerning is looked up only between pairs drawn from this string, including a character paired
	 * with itself, so pairs that mix these characters with earlier ones get no kerning here.
	 * Returns the current bitmapFont, which is a new object if the atlas overflowed.
	 */
	public CatBitmapFont addString(String characters) {
		boolean findNewChar=false;
		char[] chars=characters.toCharArray();
		float lastScale=1;
		// Glyphs are added while the font is at scale 1. The caller's scale is restored afterwards,
		// once the font data has been updated if a glyph was added.
		if (bitmapFont!=null) {
			lastScale=bitmapFont.getScaleX();
			bitmapFont.setScale(1);
		}
		for (int i=0; i<chars.length; i++) {
			char c=chars[i];
			if (data.getGlyph(c)!=null) { //already in buffer
				continue;
			}
			findNewChar=true;
			// Row pitch in the atlas is 1.5 cap heights plus 4 pixels; cap height 14 gives 21 + 4
			// = 25.
			int rowHeight = (int)(data.capHeight * 3f / 2f) + 4;
			face.loadChar(c, FreeType.FT_LOAD_DEFAULT);
			face.getGlyph().renderGlyph(FreeType.FT_RENDER_MODE_NORMAL);
			
			FreeType.GlyphSlot slot = face.getGlyph();
			FreeType.GlyphMetrics metrics = slot.getMetrics();
			FreeType.Bitmap bitmap = slot.getBitmap();
			Pixmap pixmap = bitmap.getPixmap(Pixmap.Format.RGBA8888, Color.WHITE, 1f);
			
			if (pixmap.getWidth()==0) { //could not find c, used blank space instead
				pixmap.dispose();
				face.loadChar(EMPTY_CHAR, FreeType.FT_LOAD_DEFAULT);
				face.getGlyph().renderGlyph(FreeType.FT_RENDER_MODE_NORMAL);
				
				slot = face.getGlyph();
				metrics = slot.getMetrics();
				bitmap = slot.getBitmap();
				pixmap = bitmap.getPixmap(Pixmap.Format.RGBA8888, Color.WHITE, 1f);
			}
			
			// A glyph that would come within 1 pixel of the right edge starts a new row at x = 2.
			// If that row would reach the bottom edge, expandBuff flushes the atlas and the whole
			// string is added again to the fresh atlas, which also re-adds glyphs placed earlier
			// in this loop.
			if (currX + pixmap.getWidth() + 1 >= buffWidth) {
				currX = 2;
				currY += rowHeight;
				if (currY + rowHeight >= buffHeight) {
					pixmap.dispose();
					expandBuff();
					addString(characters);
					return bitmapFont;
				}
			}

			// Copies the rendered bitmap into the atlas at the pen position, which becomes the
			// glyph's source rectangle.
			this.texture.draw(pixmap, currX, currY);
			Rectangle rect = new Rectangle(currX, currY, pixmap.getWidth(), pixmap.getHeight());
			currX += pixmap.getWidth() + 4;
			CatBitmapFont.Glyph glyph = new CatBitmapFont.Glyph();
			glyph.width = pixmap.getWidth();
			glyph.height = pixmap.getHeight();
			glyph.xoffset = slot.getBitmapLeft();
			// Vertical offset relative to baseLine. Unflipped, a 20-pixel-tall glyph with bitmap
			// top 15 and baseLine 18 gets -(20 - 15) - 18 = -23; flipped, it gets -15 + 18 = 3.
			glyph.yoffset = flip ? -slot.getBitmapTop() + (int) baseLine: -(glyph.height - slot.getBitmapTop()) - (int) baseLine;
			glyph.xadvance = FreeType.toInt(metrics.getHoriAdvance());
			glyph.srcX = (int) rect.x;
			glyph.srcY = (int) rect.y;
			data.setGlyph(c, glyph);
			// Appends to the field, not to the parameter that shares its name; the kerning loop
			// below iterates the parameter.
			this.characters.append(c);
			pixmap.dispose();
		}
		if (findNewChar) {
			for (int i = 0; i < characters.length(); i++) {
				for (int j = 0; j < characters.length(); j++) {
					char firstChar = characters.charAt(i);
					CatBitmapFont.Glyph first = data.getGlyph(firstChar);
					if (first == null)
						continue;
					char secondChar = characters.charAt(j);
					CatBitmapFont.Glyph second = data.getGlyph(secondChar);
					if (second == null)
						continue;

					int kerning = face.getKerning(
							face.getCharIndex(firstChar),
							face.getCharIndex(secondChar),
							FreeType.FT_KERNING_DEFAULT);
					if (kerning != 0) {
						first.setKerning(secondChar, FreeType.toInt(kerning));
					}
				}
			}
			// The region is created on the first new glyph and afterwards repointed at the
			// texture, which setBuffSize may have replaced.
			if (data.region==null)
				data.region=new TextureRegion(texture);
			else
				data.region.setTexture(texture);
			
			// A new font starts at scale 1, the value lastScale holds when there was no font; an
			// existing font is refreshed with the updated data and given back the caller's scale.
			if (bitmapFont==null) {
				bitmapFont =new CatBitmapFont(data, data.getTextureRegion(), false);
				bitmapFont.setFreeTypehandler(this);
				bitmapFont.setScale(1);
			}
			else {
				bitmapFont.update(data, data.getTextureRegion(), false);
				bitmapFont.setScale(lastScale);
			}
		} else if (bitmapFont != null) {
			bitmapFont.setScale(lastScale);
		}
		return bitmapFont;
	}
	
	/**
	 * Single-character form of addString with the same placement, fallback and overflow rules. It
	 * looks up no kerning, and it returns at once without touching the scale when the glyph
	 * exists. On overflow it flushes through expandBuff and adds just this character to the fresh
	 * atlas.
	 */
	public CatBitmapFont addChar(char c) {
		if (data.getGlyph(c)!=null) { //already in buffer
			return bitmapFont;
		}
		float lastScale=1;
		if (bitmapFont!=null) {
			lastScale=bitmapFont.getScaleX();
			bitmapFont.setScale(1);
		}
			int rowHeight = (int)(data.capHeight * 3f / 2f) + 4;
			face.loadChar(c, FreeType.FT_LOAD_DEFAULT);
			face.getGlyph().renderGlyph(FreeType.FT_RENDER_MODE_NORMAL);
			
			FreeType.GlyphSlot slot = face.getGlyph();
			FreeType.GlyphMetrics metrics = slot.getMetrics();
			FreeType.Bitmap bitmap = slot.getBitmap();
			Pixmap pixmap = bitmap.getPixmap(Pixmap.Format.RGBA8888, Color.WHITE, 1f);
			if (pixmap.getWidth()==0) { //could not find c, used blank space instead
				pixmap.dispose();
				face.loadChar(EMPTY_CHAR, FreeType.FT_LOAD_DEFAULT);
				face.getGlyph().renderGlyph(FreeType.FT_RENDER_MODE_NORMAL);
				
				slot = face.getGlyph();
				metrics = slot.getMetrics();
				bitmap = slot.getBitmap();
				pixmap = bitmap.getPixmap(Pixmap.Format.RGBA8888, Color.WHITE, 1f);
			}
			
			if (currX + pixmap.getWidth() + 1 >= buffWidth) {
				currX = 2;
				currY += rowHeight;
				if (currY + rowHeight >= buffHeight) {
					pixmap.dispose();
					expandBuff();
					addChar(c);
					return bitmapFont;
				}
			}

			this.texture.draw(pixmap, currX, currY);
			Rectangle rect = new Rectangle(currX, currY, pixmap.getWidth(), pixmap.getHeight());
			currX += pixmap.getWidth() + 4;
			CatBitmapFont.Glyph glyph = new CatBitmapFont.Glyph();
			glyph.width = pixmap.getWidth();
			glyph.height = pixmap.getHeight();
			glyph.xoffset = slot.getBitmapLeft();
			glyph.yoffset = flip ? -slot.getBitmapTop() + (int) baseLine: -(glyph.height - slot.getBitmapTop()) - (int) baseLine;
			glyph.xadvance = FreeType.toInt(metrics.getHoriAdvance());
			glyph.srcX = (int) rect.x;
			glyph.srcY = (int) rect.y;
			data.setGlyph(c, glyph);
			this.characters.append(c);
			pixmap.dispose();
			
			if (data.region==null)
				data.region=new TextureRegion(texture);
			else
				data.region.setTexture(texture);
			
			if (bitmapFont==null) {
				bitmapFont =new CatBitmapFont(data, data.getTextureRegion(), false);
				bitmapFont.setFreeTypehandler(this);
				bitmapFont.setScale(1f);
			}
			else {
				bitmapFont.update(data, data.getTextureRegion(), false);
				bitmapFont.setScale(lastScale);
			}
		return bitmapFont;
	}
	
	/**
	 * Turns a pixel size into a scale against the constructor size (base 24 and size 36 give 1.5)
	 * and stores it, so later font rebuilds keep it.
	 */
	public void setSize(float size) {
		currScale=size/baseSize;
		bitmapFont.setScale(currScale);
	}
	
	public int getSize() {
		return size;
	}

	/**
	 * Sets the font scale directly without updating currScale, so a rebuild by reloadBuff or
	 * expandBuff reverts to the setSize scale.
	 */
	public void setScale(float scaleX, float scaleY) {
		bitmapFont.setScale(scaleX, scaleY);
	}

	/**
	 * Characters rasterized since the last init, default characters included.
	 */
	public String getFreeTypeString() {
		return characters.toString();
	}

	public FairyFreeTypeBitmapFontData getFairyFreeTypeBitmapFontData() {
		return data;
	}

	/**
	 * Font data that also keeps the atlas region; addString and addChar set region on the first
	 * new glyph, and CatBitmapFont receives it through getTextureRegion.
	 */
	public class FairyFreeTypeBitmapFontData extends CatBitmapFont.BitmapFontData {
		TextureRegion region;

		public TextureRegion getTextureRegion() {
			return region;
		}
	}

	/**
	 * Draws the string eight times in the background colour, offset by width pixels in each
	 * straight and diagonal direction, then once in the text colour on top, so the outline is
	 * width pixels thick. Both colours keep g's alpha, and g is left white with that alpha.
	 */
	public void drawBorderedStringWidth(Graphics g, String str, float x, float y, int anchor, int backColor, int txtColor, int width) {
		g.setColor(backColor, g.a);
		// drawString reloads the font colour from g, so the colour reaches the glyphs through
		// g.setColor; this call only mirrors it on the font.
		bitmapFont.setColor(g.r, g.g, g.b, g.a);

		drawString(g, str, x + width, y + width, anchor);
		drawString(g, str, x + 0, y + width, anchor);
		drawString(g, str, x + width, y + 0, anchor);
		drawString(g, str, x + width, y - width, anchor);
		drawString(g, str, x - width, y - width, anchor);
		drawString(g, str, x - 0, y - width, anchor);
		drawString(g, str, x - width, y - 0, anchor);
		drawString(g, str, x - width, y + width, anchor);

		g.setColor(txtColor, g.a);
		bitmapFont.setColor(g.r, g.g, g.b, g.a);
		drawString(g, str, x, y, anchor);

		g.setColor(1f, 1f, 1f, g.a);
	}
	
	/**
	 * Same as drawBorderedStringWidth, but colours go through the one-argument setColor, which is
	 * not given g's current alpha, and g is left opaque white.
	 */
	public void drawBorderedStringWidthRGBA(Graphics g, String str, float x, float y, int anchor, int backColor, int txtColor, int width) {
		g.setColor(backColor);
		bitmapFont.setColor(g.r, g.g, g.b, g.a);

		drawString(g, str, x + width, y + width, anchor);
		drawString(g, str, x + 0, y + width, anchor);
		drawString(g, str, x + width, y + 0, anchor);
		drawString(g, str, x + width, y - width, anchor);
		drawString(g, str, x - width, y - width, anchor);
		drawString(g, str, x - 0, y - width, anchor);
		drawString(g, str, x - width, y - 0, anchor);
		drawString(g, str, x - width, y + width, anchor);

		g.setColor(txtColor);
		bitmapFont.setColor(g.r, g.g, g.b, g.a);
		drawString(g, str, x, y, anchor);

		g.setColor(1f, 1f, 1f, 1f);
	}

	/**
	 * bordered string
	 * 
	 * @param g
	 *            Graphics
	 * @param str
	 *            String
	 * @param x
	 *            float
	 * @param y
	 *            float
	 * @param anchor
	 *            int
	 * @param backColor
	 *            int
	 * @param txtColor
	 *            int
	 */
	public void drawBorderedString(Graphics g, String str, float x, float y, int anchor, int backColor, int txtColor) {
		// Fixed 1-pixel outline form of drawBorderedStringWidth.
		g.setColor(backColor, g.a);
		bitmapFont.setColor(g.r, g.g, g.b, g.a);

		drawString(g, str, x + 1, y + 1, anchor);
		drawString(g, str, x + 0, y + 1, anchor);
		drawString(g, str, x + 1, y + 0, anchor);
		drawString(g, str, x + 1, y - 1, anchor);
		drawString(g, str, x - 1, y - 1, anchor);
		drawString(g, str, x - 0, y - 1, anchor);
		drawString(g, str, x - 1, y - 0, anchor);
		drawString(g, str, x - 1, y + 1, anchor);

		g.setColor(txtColor, g.a);
		bitmapFont.setColor(g.r, g.g, g.b, g.a);
		drawString(g, str, x, y, anchor);

		g.setColor(1f, 1f, 1f, g.a);
	}
	
	public void drawBorderedStringRGBA(Graphics g, String str, float x, float y, int anchor, int backColor, int txtColor) {
		// 1-pixel outline with colours set through the one-argument setColor, as in
		// drawBorderedStringWidthRGBA.
		g.setColor(backColor);
		bitmapFont.setColor(g.r, g.g, g.b, g.a);

		drawString(g, str, x + 1, y + 1, anchor);
		drawString(g, str, x + 0, y + 1, anchor);
		drawString(g, str, x + 1, y + 0, anchor);
		drawString(g, str, x + 1, y - 1, anchor);
		drawString(g, str, x - 1, y - 1, anchor);
		drawString(g, str, x - 0, y - 1, anchor);
		drawString(g, str, x - 1, y - 0, anchor);
		drawString(g, str, x - 1, y + 1, anchor);

		g.setColor(txtColor);
		bitmapFont.setColor(g.r, g.g, g.b, g.a);
		drawString(g, str, x, y, anchor);

		g.setColor(1f, 1f, 1f, 1f);
	}

	/**
	 * shadow string
	 * 
	 * @param g
	 *            Graphics
	 * @param str
	 *            String
	 * @param x
	 *            float
	 * @param y
	 *            float
	 * @param anchor
	 *            int
	 * @param backColor
	 *            int
	 * @param txtColor
	 *            int
	 */
	public void drawShadowString(Graphics g, String str, float x, float y, int anchor, int backColor, int txtColor) {
		// The shadow is the same string in the background colour, 2 pixels further along both
		// caller axes, drawn first so the text covers it.
		g.setColor(backColor, g.a);
		bitmapFont.setColor(g.r, g.g, g.b, g.a);

		drawString(g, str, x + 2, y + 2, anchor);

		g.setColor(txtColor, g.a);
		bitmapFont.setColor(g.r, g.g, g.b, g.a);
		drawString(g, str, x, y, anchor);

		g.setColor(1f, 1f, 1f, g.a);
	}

	/**
	 * draw a text string
	 * 
	 * @param g
	 *            Graphics
	 * @param str
	 *            String
	 * @param x
	 *            float x coordinate
	 * @param y
	 *            float y coordinate
	 * @param anchor
	 *            int if there are two effect directions, plus
	 * @param color
	 *            int
	 */
	public void drawString(Graphics g, String str, float x, float y, int anchor, int color) {
		// Sets the text colour with g's alpha, draws, and leaves g white at that alpha.
		g.setColor(color, g.a);
		bitmapFont.setColor(g.r, g.g, g.b, g.a);

		drawString(g, str, x, y, anchor);

		g.setColor(1f, 1f, 1f, g.a);
	}
	
	/**
	 * Unpacks 0xAARRGGBB into font colour components. An alpha byte of 0 counts as opaque, so a
	 * six-digit code such as 0x7878ff gives r = g = 120/255, b = 1 and a = 1.
	 */
	public void setColor(int color) {
		float cr=(color>>16&0xff)/255f;
		float cg=(color>>8&0xff)/255f;
		float cb=(color>>0&0xff)/255f;
		float ca=(color>>24&0xff)/255f;
		if (ca==0) {
			ca=1f;
		}
		bitmapFont.setColor(cr,cg,cb,ca);
	}

	/**
	 * Base routine for single-line drawing. It adds the Graphics translation, converts y so it
	 * grows downward for the caller, shifts by the anchor and takes the colour from g, which
	 * overrides any colour set on the font earlier. With screen height 480, cap height 14 and y
	 * 100 under TOP, the font y is 480 + 14 - 100 - 14 = 380.
	 */
	public void drawString(Graphics g, String str, float x, float y, int anchor) {
		x += g.transx;
		y += g.transy;
		bitmapFont.setColor(g.r, g.g, g.b, g.a);

		// font coordinates grow upwards
		y=Global.scrHeight+bitmapFont.getCapHeight()-y;
		// Width comes from the font's own bounds; LEFT and BOTTOM need no shift.
		float strW = bitmapFont.getBounds(str).width;
		float strH = bitmapFont.getCapHeight();

		// TOP shifts by the full cap height and VCENTER by half of it. RIGHT right-aligns and
		// HCENTER centres on the measured width.
		if ((anchor & Graphics.TOP) != 0) {
			y -= strH;
		} else if ((anchor & Graphics.VCENTER) != 0) {
			y -= strH * 0.5f;
		}
		if ((anchor & Graphics.RIGHT) != 0) {
			x -= strW;
		} else if ((anchor & Graphics.HCENTER) != 0) {
			x -= strW * 0.5f;
		}

		bitmapFont.draw(g, str, x, y);
	}

	/**
	 * bordered multi row string
	 * 
	 * @param g
	 *            Graphics
	 * @param str
	 *            String
	 * @param x
	 *            float
	 * @param y
	 *            float
	 * @param anchor
	 *            int
	 * @param backColor
	 *            int
	 * @param txtColor
	 *            int
	 * @param len
	 *            float
	 */
	public void drawBorderedStringMulti(Graphics g, String str, float x, float y, int anchor, int backColor, int txtColor, float len) {
		// Multi-line form of drawBorderedString: a 1-pixel outline, with each pass wrapped at len.
		g.setColor(backColor, g.a);
		bitmapFont.setColor(g.r, g.g, g.b, g.a);

		drawStringMulti(g, str, x + 1, y + 1, anchor, len);
		drawStringMulti(g, str, x + 0, y + 1, anchor, len);
		drawStringMulti(g, str, x + 1, y + 0, anchor, len);
		drawStringMulti(g, str, x + 1, y - 1, anchor, len);
		drawStringMulti(g, str, x - 1, y - 1, anchor, len);
		drawStringMulti(g, str, x - 0, y - 1, anchor, len);
		drawStringMulti(g, str, x - 1, y - 0, anchor, len);
		drawStringMulti(g, str, x - 1, y + 1, anchor, len);

		g.setColor(txtColor, g.a);
		bitmapFont.setColor(g.r, g.g, g.b, g.a);
		drawStringMulti(g, str, x, y, anchor, len);

		g.setColor(1f, 1f, 1f, g.a);
	}

	/**
	 * Draw multi line shadow string
	 * 
	 * @param g
	 *            Graphics
	 * @param str
	 *            String
	 * @param x
	 *            float
	 * @param y
	 *            float
	 * @param anchor
	 *            int
	 * @param backColor
	 *            int
	 * @param txtColor
	 *            int
	 * @param len
	 *            float
	 */
	public void drawShadowStringMulti(Graphics g, String str, float x, float y, int anchor, int backColor, int txtColor, float len) {
		// Shadow offset by 2 pixels, as in drawShadowString, with each pass wrapped at len.
		g.setColor(backColor, g.a);
		bitmapFont.setColor(g.r, g.g, g.b, g.a);
		drawStringMulti(g, str, x + 2, y + 2, anchor, len);

		g.setColor(txtColor, g.a);
		bitmapFont.setColor(g.r, g.g, g.b, g.a);
		drawStringMulti(g, str, x, y, anchor, len);

		g.setColor(1f, 1f, 1f, g.a);
	}

	/**
	 * draw multi line string
	 * 
	 * @param g
	 *            Graphics
	 * @param str
	 *            String
	 * @param x
	 *            float
	 * @param y
	 *            float
	 * @param anchor
	 *            int
	 * @param txtColor
	 *            int
	 * @param len
	 *            float
	 */
	public void drawStringMulti(Graphics g, String str, float x, float y, int anchor, int txtColor, float len) {
		// Sets the text colour with g's alpha, draws wrapped text and leaves g white.
		g.setColor(txtColor, g.a);
		bitmapFont.setColor(g.r, g.g, g.b, g.a);
		drawStringMulti(g, str, x, y, anchor, len);

		g.setColor(1f, 1f, 1f, g.a);
	}

	/**
	 * draw multi line text string
	 * 
	 * @param g
	 *            Graphics
	 * @param str
	 *            String
	 * @param x
	 *            float x-coordinate
	 * @param y
	 *            float y-coordinate
	 * @param anchor
	 *            int If there are two effect directions, combine it
	 * @param len
	 *            float In this range, warp line automatically
	 */
	public void drawStringMulti(Graphics g, String str, float x, float y, int anchor, float len) {

		// Anchoring uses the unwrapped width from getWidth, which may add glyphs, while
		// drawWrapped breaks lines at len; so an HCENTER string longer than len is shifted by half
		// its full width.
		x += g.transx;
		y += g.transy;
		bitmapFont.setColor(g.r, g.g, g.b, g.a);

		y=Global.scrHeight+bitmapFont.getCapHeight()-y;
		float strW = getWidth(str);
		float strH = bitmapFont.getCapHeight();

		if ((anchor & Graphics.TOP) != 0) {
			y -= strH;
		} else if ((anchor & Graphics.VCENTER) != 0) {
			y -= strH * 0.5f;
		}
		if ((anchor & Graphics.RIGHT) != 0) {
			x -= strW;
		} else if ((anchor & Graphics.HCENTER) != 0) {
			x -= strW * 0.5f;
		}
		bitmapFont.drawWrapped(g, str, x, y, len);
	}

	// draw text with color as #7878ff
	/**
	 * draw text with color
	 * 
	 * @param g
	 *            Graphics
	 * @param str
	 *            String
	 * @param x
	 *            float
	 * @param y
	 *            float
	 * @param anchor
	 *            int
	 */
	public void drawStringWithColor(Graphics g, String str, float x, float y, int anchor) {
		// -down is the line height for an unflipped font and its negative for a flipped one; a
		// quarter of it is added to y, so line height 32 moves the text 8 pixels down.
		float fontHeight=-bitmapFont.data.down;
		y+=0.25f*fontHeight;
		drawStringWithColor(g, str, x, y, anchor, fontHeight);
	}

	/**
	 * draw string with color
	 * 
	 * @param g
	 *            Graphics
	 * @param str
	 *            String
	 * @param x
	 *            float
	 * @param y
	 *            float
	 * @param anchor
	 *            int
	 * @param fontHeight
	 *            float
	 */
	public void drawStringWithColor(Graphics g, String str, float x, float y, int anchor, float fontHeight) {
		// Anchoring measures the string with colour codes removed. BOTTOM lifts the text by one
		// fontHeight and VCENTER by half, since characters are drawn with TOP below.
		float strWidth = getWidth(removeColor(str));
		if ((anchor & Graphics.BOTTOM) != 0) {
			y -= fontHeight;
		} else if ((anchor & Graphics.VCENTER) != 0) {
			y -= 0.50f * fontHeight;
		}
		if ((anchor & Graphics.RIGHT) != 0) {
			x -= strWidth;
		} else if ((anchor & Graphics.HCENTER) != 0) {
			x -= 0.5f * strWidth;
		}

		char[] strChrs = str.toCharArray();

		for (int i = 0; i < strChrs.length; i++) {
			char c = strChrs[i];
			// '#' must be followed by six hex digits, which are read as the new colour. Fewer
			// characters throw ArrayIndexOutOfBoundsException, and non-hex digits throw
			// NumberFormatException. The colour reaches the glyphs through g.
			if (c == '#') {
				StringBuffer buf = new StringBuffer();
				buf.append(strChrs[i + 1]).append(strChrs[i + 2])
						.append(strChrs[i + 3]).append(strChrs[i + 4])
						.append(strChrs[i + 5]).append(strChrs[i + 6]);
				int color = Integer.parseInt(buf.toString(), 16);
				i += 6;
				g.setColor(color, g.a);
				setColor(color);
			} else {
				String temp = "" + c;
				// getWidth adds the glyph first if it is missing.
				strWidth = getWidth(temp);
				// Characters are drawn one at a time with anchor TOP | LEFT, so a colour code can
				// change the colour in the middle of the string.
				drawString(g, temp, x, y, Graphics.TOP | Graphics.LEFT);
				x += strWidth;
			}
		}
		g.setColor(1f, 1f, 1f, g.a);
	}

	/**
	 * Multi row to draw string
	 * 
	 * @param g
	 *            Graphics
	 * @param str
	 *            String
	 * @param x
	 *            float
	 * @param y
	 *            float
	 * @param anchor
	 *            int
	 * @param width
	 *            line width limitation
	 */
	public void drawStringMultiWithColor(Graphics g, String str, float x,
			float y, int anchor, float width) {
		// Applies the same quarter-line shift as drawStringWithColor before wrapped drawing.
		float fontHeight=-bitmapFont.data.down;
		y+=0.25f*fontHeight;
		drawStringMultiWithColor(g, str, x, y, anchor, width, fontHeight);
	}

	/**
	 * Multi row to draw string
	 * 
	 * @param g
	 *            Graphics
	 * @param str
	 *            String
	 * @param x
	 *            float
	 * @param y
	 *            float
	 * @param anchor
	 *            int
	 * @param width
	 *            line width limitation
	 * @param fontHeight
	 *            float
	 */
	public void drawStringMultiWithColor(Graphics g, String str, float x,
			float y, int anchor, float width, float fontHeight) {
		// HCENTER centres on the shorter of the full width and the line limit; with limit 200 and
		// text 300 wide, x shifts by 100.
		float strWidth = getWidth(removeColor(str));
		if ((anchor & Graphics.BOTTOM) != 0) {
			y -= fontHeight;
		} else if ((anchor & Graphics.VCENTER) != 0) {
			y -= 0.50f * fontHeight;
		}
		if ((anchor & Graphics.RIGHT) != 0) {
			x -= strWidth;
		} else if ((anchor & Graphics.HCENTER) != 0) {
			if (strWidth < width) {
				x -= 0.5f * strWidth;
			} else {
				x -= 0.5f * width;
			}
		}

		float startX = x;

		char[] strChrs = str.toCharArray();

		for (int i = 0; i < strChrs.length; i++) {
			char c = strChrs[i];
			// A line break returns to the starting x one fontHeight further down.
			if (c == '\n') {
				x = startX;
				y += fontHeight;
			} else if (c == '#') {
				StringBuffer buf = new StringBuffer();
				buf.append(strChrs[i + 1]).append(strChrs[i + 2])
						.append(strChrs[i + 3]).append(strChrs[i + 4])
						.append(strChrs[i + 5]).append(strChrs[i + 6]);
				int color = Integer.parseInt(buf.toString(), 16);
				i += 6;
				g.setColor(color, g.a);
				setColor(color);
			} else {
				String temp = "" + c;
				// Wraps by character: a character that would pass the limit, measured from startX,
				// starts the next line.
				strWidth = getWidth(c);
				// 判断是否到头了
				if (x + strWidth - startX > width) {
					x = startX;
					y += fontHeight;
					// 头换行
					drawString(g, temp, x, y, Graphics.TOP | Graphics.LEFT);
					x += strWidth;
				} else {
					drawString(g, temp, x, y, Graphics.TOP | Graphics.LEFT);
					x += strWidth;
				}
			}
		}
		g.setColor(1f, 1f, 1f, g.a);
	}
	
	/**
	 * Word-wrapping form of drawStringMultiWithColor. Characters collect into a token that is
	 * drawn whole when a space (kept at the token's end), a line break or the end of the string
	 * closes it. A colour code changes g at once, but the token is drawn later, so the whole word,
	 * including characters before the code, takes the colour in force when it closes.
	 */
	public void drawTokenMultiWithColor(Graphics g, String str, float x,
			float y, int anchor, float width, float fontHeight) {
		float strWidth = getWidth(removeColor(str));
		if ((anchor & Graphics.BOTTOM) != 0) {
			y -= fontHeight;
		} else if ((anchor & Graphics.VCENTER) != 0) {
			y -= 0.50f * fontHeight;
		}
		if ((anchor & Graphics.RIGHT) != 0) {
			x -= strWidth;
		} else if ((anchor & Graphics.HCENTER) != 0) {
			if (strWidth < width) {
				x -= 0.5f * strWidth;
			} else {
				x -= 0.5f * width;
			}
		}

		float startX = x;

		char[] strChrs = str.toCharArray();
		
		StringBuffer token=new StringBuffer();

		for (int i = 0; i < strChrs.length; i++) {
			char c = strChrs[i];
			if (c == '\n') {
				// The word before the break ends its line (on the next one if it does not fit).
				String temp = token.toString();
				token = new StringBuffer();
				strWidth = getWidth(temp);
				if (x + strWidth - startX > width) {
					x = startX;
					y += fontHeight;
				}
				drawString(g, temp, x, y, Graphics.TOP | Graphics.LEFT);
				x = startX;
				y += fontHeight;
			} else if (c == '#') {
				StringBuffer buf = new StringBuffer();
				buf.append(strChrs[i + 1]).append(strChrs[i + 2])
						.append(strChrs[i + 3]).append(strChrs[i + 4])
						.append(strChrs[i + 5]).append(strChrs[i + 6]);
				int color = Integer.parseInt(buf.toString(), 16);
				i += 6;
				g.setColor(color, g.a);
				setColor(color);
			} else {
				
				token.append(c);
				
				if (c==' ') {
					String temp = token.toString();
					token=new StringBuffer();
					strWidth = getWidth(temp);
					// 判断是否到头了
					if (x + strWidth - startX > 5+width) {
						x = startX;
						y += fontHeight;
						// 头换行
						drawString(g, temp, x, y, Graphics.TOP | Graphics.LEFT);
						x += strWidth;
					} else {
						drawString(g, temp, x, y, Graphics.TOP | Graphics.LEFT);
						x += strWidth;
					}
				}
			}
		}
		
		// Draws the last token, checked against the limit without slack.
		String temp = token.toString();
		strWidth = getWidth(temp);
		// 判断是否到头了
		if (x + strWidth - startX > width) {
			x = startX;
			y += fontHeight;
			// 头换行
			drawString(g, temp, x, y, Graphics.TOP | Graphics.LEFT);
			x += strWidth;
		} else {
			drawString(g, temp, x, y, Graphics.TOP | Graphics.LEFT);
			x += strWidth;
		}
		
		g.setColor(1f, 1f, 1f, g.a);
		
	}

	/**
	 * Drops each '#' and the six characters after it; a '#' near the end simply ends the loop.
	 * "#ff0000Hi" gives "Hi".
	 */
	private String removeColor(String str) {
		StringBuffer buf = new StringBuffer();
		char[] strChrs = str.toCharArray();
		for (int i = 0; i < strChrs.length; i++) {
			if (strChrs[i] == '#') {
				i += 6;
			} else {
				buf.append(strChrs[i]);
			}
		}

		return buf.toString();
	}

	// get str w
	public float getWidth(String str) {
		float w = 0;
		char[] c = str.toCharArray();

		for (int i = 0; i < c.length; i++) {
			char ch = c[i];
			if (bitmapFont.data.getGlyph(ch) != null)
				w += bitmapFont.data.getGlyph(ch).xadvance*bitmapFont.data.scaleX;
			else {
				addChar(ch);
				if (bitmapFont.data.getGlyph(ch)==null) {
					w += bitmapFont.data.getGlyph(' ').xadvance*bitmapFont.data.scaleX;
				}
				else {
					w += bitmapFont.data.getGlyph(ch).xadvance*bitmapFont.data.scaleX;
				}
			}
		}
		return w;
	}
	/**
	 * Single-character form of getWidth, with the same addChar step and space fallback.
	 */
	public float getWidth(char ch) {
		float w = 0;

			if (bitmapFont.data.getGlyph(ch) != null)
				w += bitmapFont.data.getGlyph(ch).xadvance*bitmapFont.data.scaleX;
			else {
				addChar(ch);
				if (bitmapFont.data.getGlyph(ch)==null) {
					w += bitmapFont.data.getGlyph(' ').xadvance*bitmapFont.data.scaleX;
				}
				else {
					w += bitmapFont.data.getGlyph(ch).xadvance*bitmapFont.data.scaleX;
				}
			}

		return w;
	}
	/**
	 * Region of the current font; init replaces that font.
	 */
	public TextureRegion getRegion(){
		return bitmapFont.getRegion();
	}
}
