package com.brivavan.littlecommander2;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.brivavan.engine.Global;

/**
 * The desktop start: an 800x480 window running the game with the desktop handler.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("LSDefense");
		config.setWindowedMode(Global.scrWidth, Global.scrHeight);
		config.setForegroundFPS(60);
		new Lwjgl3Application(new LSDefenseMain(new ILSDefenseHandlerAdapter()), config);
	}
}
