// Stands in for the sign-in (passport) service's texts, as LSClient shows them.
package com.brivavan.passport.lan;

public class PP_Lan {
	/**
	 * LSClient shows 2 for 203/205 from the sign-in step, 3 for its 202 and 4 for 201 (and for a
	 * taken account or nick at the game server after sign-in).
	 */
	public static String[] registerInfo = {
			"Registration successful!",
			"Failed to register.",
			"Failed to register, unknown error.",
			"Failed to register, the nick name is not accepted.",
			"Failed to register, the account or nick name already exists.",
	};
}
