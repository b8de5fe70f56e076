/*
 * Holds a player's record under the field names the server uses. loadInfoFrom copies a User into
 * it, turning the User's values for honour, score, credits and crystals into plain numbers with
 * getValue. It also counts the medals that were won. loadInfoFrom never sets user_global_rank, so
 * that field keeps whatever value it already had.
 */
package com.brivavan.littlecommander2.entity;

import com.brivavan.littlecommander2.bean.User;

/**
 * A player as the game server knows him. LSClient sends and reads these fields by name
 * (registerInfos, updateInfos, updateDatas, ladderInfos), so they are spelled as it spells them.
 */
public class UserInfo {
	public int user_id;
	public String user_account = "";
	public String user_password = "";
	public String user_email = "";
	public String user_nick = "";
	public int user_sex;
	public String user_imei = "";
	public int user_force;
	public int user_power;
	public int user_honor;
	public int user_m_rank;
	public int win_sum;
	public int lose_sum;
	public int kill_total;
	public long score_total;
	public int medal_unlock; // medals granted at least once
	public int credits;
	public int crystals;
	public int curr_reward;
	public int last_checkin_time;
	public int arvhive_no;
	public int tileforce_reward_day;
	public int user_global_rank;

	public void loadInfoFrom(User user) {
		user_id = user.user_id;
		user_account = user.user_account;
		user_password = user.user_password;
		user_email = user.user_email;
		user_nick = user.user_nick;
		user_sex = user.user_sex;
		user_imei = user.user_imei;
		user_force = user.user_force;
		user_power = user.getPowerValue();
		user_honor = user.user_honor.getValue();
		user_m_rank = user.user_m_rank;
		// The User's ladder wins and losses become win_sum and lose_sum.
		win_sum = user.ladderWin;
		lose_sum = user.ladderLose;
		kill_total = user.allKilled;
		score_total = user.allScore.getValue();
		// The count starts again from zero, so loading the same object twice doesn't add to the
		// old count: medal sums {0, 2, 1} give 2.
		medal_unlock = 0;
		for (int i = 0; i < user.MedalUnlock.length; i++) {
			if (user.MedalUnlock[i].sum > 0)
				medal_unlock++;
		}
		credits = (int) user.credits.getValue();
		crystals = (int) user.crystals.getValue();
		curr_reward = user.currReward;
		last_checkin_time = user.lastCheckinTime;
		arvhive_no = user.archive_no;
		tileforce_reward_day = user.tileforce_reward_day;
	}
}
