package com.brivavan.engine.animation.normal;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A region of a sprite's sheet.
 */
public class Module {
	public TextureRegion textureRegion;
	public int width, height;
	public float halfW, halfH;

	NinePatch ninePatch;

	public Module(TextureRegion textureRegion) {
		this.textureRegion = textureRegion;
		width = textureRegion.getRegionWidth();
		height = textureRegion.getRegionHeight();
		halfW = width / 2f;
		halfH = height / 2f;
	}

	/** The region cut in thirds, its middle stretched. */
	NinePatch getNinePatch() {
		if (ninePatch == null) {
			ninePatch = new NinePatch(textureRegion, width / 3, width / 3, height / 3, height / 3);
		}
		return ninePatch;
	}
}
