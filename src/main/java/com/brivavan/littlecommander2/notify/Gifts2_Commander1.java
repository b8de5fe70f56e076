package com.brivavan.littlecommander2.notify;

import com.brivavan.littlecommander2.LSDefenseMain;
import com.brivavan.littlecommander2.lan.Lan;

/**
 * Offers the gift for players of the first game (Lan.lc1Package): the accept button takes it
 * through the handler, the other one leaves it for a later start.
 */
public class Gifts2_Commander1 extends Dialog {

	public Gifts2_Commander1() {
		super(1000000);
		title = Lan.lc1Package[0];
		text = Lan.lc1Package[1];
		buttons = new String[] { Lan.lc1Package[2], Lan.lc1Package[3] };
		callBack = new DialogCallBack() {
			@Override
			public void callback(int option) {
				if (option == 0)
					LSDefenseMain.instance.handler.getGift2();
			}
		};
	}
}
