package com.brivavan.littlecommander2.notify;

import com.brivavan.littlecommander2.LSDefenseCover;
import com.brivavan.littlecommander2.bean.User;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.net.LSClient;

/**
 * Lets the player keep the local archive or take the server's (LSClient.serverUser). The login
 * thread waits for the choice in LSClient.userSelected; until then the cover is in
 * STATE_SELECT_ARCHIVE, so the uploads wait.
 */
public class SelectArchived extends Dialog {
	private final int coverState;

	public SelectArchived() {
		super(1000000);
		coverState = LSDefenseCover.instance.state;
		LSDefenseCover.instance.state = LSDefenseCover.STATE_SELECT_ARCHIVE;
		LSClient c = LSClient.instance;
		title = Lan.archiveText[0];
		text = Lan.archiveText[1] + "  " + describe(c.user, c.user.archive_no >= c.serverUser.archive_no) + "\n"
				+ Lan.archiveText[2] + "  " + describe(c.serverUser, c.serverUser.archive_no > c.user.archive_no);
		buttons = new String[] { Lan.archiveText[1], Lan.archiveText[2] };
	}

	private static String describe(User u, boolean newer) {
		int levels = 0;
		for (int i = 0; i < u.availableDiff.length; i++) {
			if (u.availableDiff[i][0])
				levels++;
		}
		return Lan.archiveText[3] + Lan.rankName[u.getRankLevel()] + "  " + Lan.archiveText[4] + levels + (newer ? " " + Lan.archiveText[6] : "");
	}

	/** Stays until the player chooses: the login thread waits for it. */
	@Override
	public void logic() {
	}

	@Override
	protected void onButton(int i) {
		doClose();
		LSDefenseCover.instance.state = coverState;
		LSClient.instance.isLoad_Server_Data = i == 1;
		LSClient.userSelected = true;
	}
}
