package com.brivavan.android;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.brivavan.engine.Global;
import com.brivavan.engine.SimpleGame;
import com.brivavan.j2me.lcdui.Graphics;

/**
 * Runs a SimpleGame on the Global.scrWidth x scrHeight stage, scaled to the window: logic at a
 * fixed step of Global.FRAME_PER_MM ms, then one render a frame. Touches reach the game in stage
 * coordinates, y down.
 */
public class StageApplicationAdapter<G extends SimpleGame> extends ApplicationAdapter {
	/** Frames rendered since the start. */
	public static int renderTimes;

	public G game;
	public Graphics g;

	private float stepTime;
	private final Vector2 touch = new Vector2();

	@Override
	public void create() {
		g = new Graphics(true);
		g.viewport.update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
		Gdx.input.setInputProcessor(new InputAdapter() {
			@Override
			public boolean touchDown(int screenX, int screenY, int pointer, int button) {
				if (game != null) {
					toStage(screenX, screenY);
					game.HUDPointerPressed(touch.x, touch.y, pointer);
				}
				return true;
			}

			@Override
			public boolean touchDragged(int screenX, int screenY, int pointer) {
				if (game != null) {
					toStage(screenX, screenY);
					game.HUDPointerDragged(touch.x, touch.y, pointer);
				}
				return true;
			}

			@Override
			public boolean touchUp(int screenX, int screenY, int pointer, int button) {
				if (game != null) {
					toStage(screenX, screenY);
					game.HUDPointerReleased(touch.x, touch.y, pointer);
				}
				return true;
			}
		});
	}

	private void toStage(int screenX, int screenY) {
		g.viewport.unproject(touch.set(screenX, screenY));
		touch.y = Global.scrHeight - touch.y;
	}

	@Override
	public void resize(int width, int height) {
		g.viewport.update(width, height, true);
	}

	@Override
	public void render() {
		if (game == null) {
			return;
		}
		// at most 10 steps a frame, so a long pause does not stall the next frames
		stepTime = Math.min(stepTime + Gdx.graphics.getDeltaTime() * 1000f, Global.FRAME_PER_MM * 10);
		while (stepTime >= Global.FRAME_PER_MM) {
			stepTime -= Global.FRAME_PER_MM;
			game.logic();
		}
		Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		g.viewport.apply();
		g.batch.setProjectionMatrix(g.viewport.getCamera().combined);
		g.batch.begin();
		game.render(g);
		game.renderHUD(g);
		g.batch.end();
		g.resetClip();
		renderTimes++;
	}
}
