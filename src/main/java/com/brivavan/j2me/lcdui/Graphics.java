package com.brivavan.j2me.lcdui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.HdpiUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.brivavan.engine.Global;

/**
 * j2me-style drawing on libGDX. Draw calls take stage coordinates with y growing downward from
 * the top-left; they go to the one stage batch, whose projection is libGDX's y-up over the
 * Global.scrWidth x scrHeight stage.
 */
public class Graphics {
	public static final int HCENTER = 1, VCENTER = 2, LEFT = 4, RIGHT = 8, TOP = 16, BOTTOM = 32;

	/** The current tint. */
	public float r = 1f, g = 1f, b = 1f, a = 1f;

	// the colour of fillRect: the tint, or the render colour set after it
	private float fillR = 1f, fillG = 1f, fillB = 1f, fillA = 1f;

	/** Translation added by the draw calls. */
	public float transx, transy;

	public SpriteBatch batch;

	/** Scales the stage to the window; clips are mapped through it. */
	public Viewport viewport;

	private static SpriteBatch stageBatch;
	private static Viewport stageViewport;
	private static Texture white;

	private boolean linear;

	/**
	 * Every Graphics draws through the one stage batch, made with the first one (the flag is the
	 * j2me Image's own-graphics switch and changes nothing here).
	 */
	public Graphics(boolean own) {
		if (stageBatch == null) {
			stageBatch = new SpriteBatch();
			stageViewport = new FitViewport(Global.scrWidth, Global.scrHeight);
			stageViewport.getCamera().position.set(Global.halfScrW, Global.halfScrH, 0);
			stageViewport.getCamera().update();
			Pixmap p = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
			p.setColor(1f, 1f, 1f, 1f);
			p.fill();
			white = new Texture(p);
			p.dispose();
		}
		batch = stageBatch;
		viewport = stageViewport;
	}

	public void setColor(float r, float g, float b, float a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
		fillR = r;
		fillG = g;
		fillB = b;
		fillA = a;
	}

	/** 0xAARRGGBB; an alpha byte of 0 counts as opaque, so plain 0xRRGGBB draws visibly. */
	public void setColor(int argb) {
		int alpha = argb >>> 24;
		setColor(argb, alpha == 0 ? 1f : alpha / 255f);
	}

	/** 0xRRGGBB with the given alpha. */
	public void setColor(int rgb, float alpha) {
		setColor((rgb >> 16 & 0xff) / 255f, (rgb >> 8 & 0xff) / 255f, (rgb & 0xff) / 255f, alpha);
	}

	/** The colour of fillRect only (0xAARRGGBB, the alpha byte taken as it is); the tint stays. */
	public void setRenderColor(int argb) {
		fillR = (argb >> 16 & 0xff) / 255f;
		fillG = (argb >> 8 & 0xff) / 255f;
		fillB = (argb & 0xff) / 255f;
		fillA = (argb >>> 24) / 255f;
	}

	public void setAlpha(float a) {
		this.a = a;
		fillA = a;
	}

	/** Linear filtering for the textures drawn from now on (nearest when off). */
	public void setFilter(boolean linear) {
		this.linear = linear;
	}

	private void prepare(Texture texture) {
		TextureFilter filter = linear ? TextureFilter.Linear : TextureFilter.Nearest;
		if (texture.getMinFilter() != filter || texture.getMagFilter() != filter) {
			batch.flush();
			texture.setFilter(filter, filter);
		}
		batch.setColor(r, g, b, a);
	}

	public void fillRect(float x, float y, float w, float h) {
		batch.setColor(fillR, fillG, fillB, fillA);
		batch.draw(white, x + transx, Global.scrHeight - (y + transy) - h, w, h);
	}

	/**
	 * Draws region with its top-left at (x, y), w x h, scaled and rotated (degrees,
	 * counter-clockwise on screen) around (originX, originY) measured from its top-left.
	 */
	public void draw(TextureRegion region, float x, float y, float originX, float originY, float w, float h, float scaleX, float scaleY, float rotation) {
		prepare(region.getTexture());
		batch.draw(region, x + transx, Global.scrHeight - (y + transy) - h, originX, h - originY, w, h, scaleX, scaleY, rotation);
	}

	/** Draws the nine-patch with its top-left at (x, y), w x h. */
	public void drawNinePatch(NinePatch patch, float x, float y, float w, float h) {
		prepare(patch.getTexture());
		patch.draw(batch, x + transx, Global.scrHeight - (y + transy) - h, w, h);
	}

	public void drawImage(TextureRegion region, float x, float y, float w, float h, int anchor) {
		if ((anchor & HCENTER) != 0) {
			x -= w / 2;
		} else if ((anchor & RIGHT) != 0) {
			x -= w;
		}
		if ((anchor & VCENTER) != 0) {
			y -= h / 2;
		} else if ((anchor & BOTTOM) != 0) {
			y -= h;
		}
		prepare(region.getTexture());
		batch.draw(region, x + transx, Global.scrHeight - (y + transy) - h, w, h);
	}

	public void drawImage(Image img, float x, float y, float w, float h, int anchor) {
		drawImage(img.region, x, y, w, h, anchor);
	}

	public void setClip(int x, int y, int w, int h) {
		setClipF(x, y, w, h);
	}

	/** Only (x, y, w, h) of the stage is drawn until the next clip or resetClip. */
	public void setClipF(float x, float y, float w, float h) {
		batch.flush();
		Rectangle area = new Rectangle(x + transx, Global.scrHeight - (y + transy) - h, w, h);
		Rectangle scissor = new Rectangle();
		ScissorStack.calculateScissors(viewport.getCamera(), viewport.getScreenX(), viewport.getScreenY(), viewport.getScreenWidth(), viewport.getScreenHeight(), batch.getTransformMatrix(), area, scissor);
		Gdx.gl.glEnable(GL20.GL_SCISSOR_TEST);
		HdpiUtils.glScissor((int) scissor.x, (int) scissor.y, Math.max(0, Math.round(scissor.width)), Math.max(0, Math.round(scissor.height)));
	}

	public void resetClip() {
		batch.flush();
		Gdx.gl.glDisable(GL20.GL_SCISSOR_TEST);
	}
}
