package com.brivavan.freetype;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.freetype.FreeType;

/**
 * Opens a font file with FreeType; subclasses rasterize its glyphs through face.
 */
public class FairyFreeTypeFontGenerator {
	protected final FreeType.Face face;

	public FairyFreeTypeFontGenerator(FileHandle font) {
		FreeType.Library library = FreeType.initFreeType();
		face = library.newFace(font, 0);
	}
}
