package com.brivavan.littlecommander2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.TextInputListener;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;
import com.brivavan.engine.Global;

import javax.swing.JOptionPane;

/**
 * The desktop start: an 800x480 window running the game with the desktop handler. LWJGL3 has no
 * text input of its own, so getTextInput asks in a small dialog box.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("LSDefense");
		config.setWindowedMode(Global.scrWidth, Global.scrHeight);
		config.setForegroundFPS(60);
		new Lwjgl3Application(new LSDefenseMain(new ILSDefenseHandlerAdapter()), config) {
			@Override
			public Lwjgl3Input createInput(Lwjgl3Window window) {
				return new DefaultLwjgl3Input(window) {
					@Override
					public void getTextInput(final TextInputListener listener, final String title, final String text, String hint) {
						new Thread(new Runnable() {
							public void run() {
								final String txt = JOptionPane.showInputDialog(null, title, text);
								Gdx.app.postRunnable(new Runnable() {
									public void run() {
										if (txt == null) {
											listener.canceled();
										} else {
											listener.input(txt);
										}
									}
								});
							}
						}).start();
					}
				};
			}
		};
		// the clock and upload threads never end by themselves
		System.exit(0);
	}
}
