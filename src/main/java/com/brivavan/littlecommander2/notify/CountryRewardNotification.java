package com.brivavan.littlecommander2.notify;

import com.brivavan.littlecommander2.LSDefenseCover;
import com.brivavan.littlecommander2.bean.User;
import com.brivavan.littlecommander2.entity.CountryInfo;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.net.LSClient;

/**
 * Yesterday's salary of the player's force (Lan.countryInfo), paid when the player accepts it,
 * with the territories and population of the three forces.
 */
public class CountryRewardNotification extends Dialog {
	/** The salary: credits as Lan.textInfo[0] counts them, and a tenth as many crystals. */
	public int credits, crystals;

	public CountryRewardNotification(CountryInfo info) {
		super(1000000);
		int[] tiles = { info.tile_sum0, info.tile_sum1, info.tile_sum2 };
		int[] people = { info.people0, info.people1, info.people2 };
		User u = LSClient.instance.user;
		if (u != null) {
			// country score (areas held) * honour * rank value * people of all forces / people of the force
			int f = u.user_force;
			credits = tiles[f] * u.user_honor.getValue() * (u.user_m_rank + 1) * (people[0] + people[1] + people[2]) / Math.max(1, people[f]);
			crystals = credits / 10;
		}
		title = Lan.countryInfo[2];
		StringBuilder sb = new StringBuilder(Lan.countryInfo[4].replace("*", "" + credits).replace("%", "" + crystals)).append('\n');
		for (int i = 0; i < 3; i++) {
			sb.append(Lan.forceName[i]).append("  ").append(Lan.countryInfo[0]).append(' ').append(tiles[i]).append("  ").append(Lan.countryInfo[1]).append(' ').append(people[i]).append('\n');
		}
		text = sb.toString();
		buttons = new String[] { Lan.ok };
		callBack = new DialogCallBack() {
			@Override
			public void callback(int option) {
				User u = LSClient.instance.user;
				u.credits.addValue(credits);
				u.crystals.addValue(crystals);
				LSDefenseCover.instance.saveUserRMS(true);
			}
		};
	}

	/** Shown to players who have an account, when there is a salary to pay. */
	public boolean legal() {
		LSClient c = LSClient.instance;
		return c != null && c.user != null && !c.user.user_account.equals("") && credits > 0;
	}
}
