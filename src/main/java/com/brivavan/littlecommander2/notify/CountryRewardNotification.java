package com.brivavan.littlecommander2.notify;

import com.brivavan.littlecommander2.entity.CountryInfo;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.net.LSClient;

/**
 * Yesterday's standing of the three forces: territories and population of each, from the
 * server's country data.
 */
public class CountryRewardNotification extends Dialog {

	public CountryRewardNotification(CountryInfo info) {
		super(1000000);
		title = Lan.countryInfo[2];
		String[] tiles = { "" + info.tile_sum0, "" + info.tile_sum1, "" + info.tile_sum2 };
		String[] people = { "" + info.people0, "" + info.people1, "" + info.people2 };
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 3; i++) {
			sb.append(Lan.forceName[i]).append("  ").append(Lan.countryInfo[0]).append(' ').append(tiles[i]).append("  ").append(Lan.countryInfo[1]).append(' ').append(people[i]).append('\n');
		}
		text = sb.toString();
		buttons = new String[] { Lan.ok };
	}

	/** Shown to players who have an account, who serve a force. */
	public boolean legal() {
		LSClient c = LSClient.instance;
		return c != null && c.user != null && !c.user.user_account.equals("");
	}
}
