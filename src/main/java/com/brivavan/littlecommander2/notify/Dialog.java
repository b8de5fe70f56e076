package com.brivavan.littlecommander2.notify;

import com.brivavan.engine.Global;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.j2me.lcdui.Image;
import com.brivavan.littlecommander2.LSDefenseCover;
import com.brivavan.littlecommander2.LSDefenseGame;

/**
 * A plain panel with a title, a text and a row of buttons. It is also the shape of the cover's
 * notifications, which are shown one at a time. A dialog is over once finished is set.
 */
public class Dialog {

	/** Answers the button pressed, by its index in the button list. */
	public interface DialogCallBack {
		public void callback(int option);
	}

	private static final float X = 160, Y = 90, W = 480, H = 300;
	private static final float BUTTON_H = 40;

	public boolean finished;
	/** Milliseconds the dialog stays before it closes by itself. */
	public int life;

	public DialogCallBack callBack;
	public String title = "", text = "";
	public String[] buttons = {};

	private int pressed = -1;

	public Dialog(int life) {
		this.life = life;
	}

	/** icon: every caller passes none. */
	public static Dialog createDialog(Image icon, DialogCallBack callBack, String title, String text, String... buttons) {
		Dialog d = new Dialog(1000000);
		d.callBack = callBack;
		d.title = title;
		d.text = text;
		d.buttons = buttons;
		return d;
	}

	public void paint(Graphics g, float offx, float offy) {
		if (finished)
			return;
		g.setColor(0f, 0f, 0f, 0.5f);
		g.fillRect(0, 0, Global.scrWidth, Global.scrHeight);
		LSDefenseCover.drawPanel(g, X + offx, Y + offy, W, H, title);
		float textX = X + 20 + offx;
		LSDefenseGame.instance.font.setSize(18);
		LSDefenseGame.instance.font.drawStringMulti(g, LSDefenseCover.plain(text), textX, Y + 60 + offy, Graphics.LEFT | Graphics.TOP, 0xffffff, X + W - 20 + offx - textX);
		for (int i = 0; i < buttons.length; i++) {
			LSDefenseCover.drawRow(g, buttonX(i) + offx, buttonY() + offy, buttonW(), BUTTON_H, buttons[i], pressed == i, true);
		}
	}

	private float buttonW() {
		return (W - 40 - 10 * (buttons.length - 1)) / buttons.length;
	}

	private float buttonX(int i) {
		return X + 20 + i * (buttonW() + 10);
	}

	private float buttonY() {
		return Y + H - BUTTON_H - 16;
	}

	private int buttonAt(float x, float y) {
		for (int i = 0; i < buttons.length; i++) {
			if (x >= buttonX(i) && x < buttonX(i) + buttonW() && y >= buttonY() && y < buttonY() + BUTTON_H)
				return i;
		}
		return -1;
	}

	public void logic() {
		if (finished)
			return;
		life -= Global.FRAME_PER_MM;
		if (life <= 0)
			doClose();
	}

	/** Button i was chosen: the dialog closes and the callback hears it. */
	protected void onButton(int i) {
		doClose();
		if (callBack != null)
			callBack.callback(i);
	}

	public void doClose() {
		finished = true;
		clear();
	}

	public void clear() {
	}

	public boolean HUDPointerPressed(float x, float y, int pointer) {
		pressed = buttonAt(x, y);
		return true;
	}

	public boolean HUDPointerDragged(float x, float y, int pointer) {
		if (pressed != buttonAt(x, y))
			pressed = -1;
		return true;
	}

	public boolean HUDPointerReleased(float x, float y, int pointer) {
		int i = buttonAt(x, y);
		if (i >= 0 && i == pressed)
			onButton(i);
		pressed = -1;
		return true;
	}
}
