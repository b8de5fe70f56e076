// Stands in for the operator billing SDK (China Telecom). There is no billing service here: a
// payment fails unless a test has called setPaying(true).
package cn.egame.terminal.paysdk;

import android.app.Activity;

import java.util.Map;

public class EgamePay {
	/** The error code payFailed gets from this stand-in. */
	public static final int ERROR_NO_SERVICE = -1;

	private static volatile boolean paying = false;

	/** For tests only: true makes every following pay succeed. */
	public static void setPaying(boolean pay) {
		paying = pay;
	}

	public static void init(Activity activity) {
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		if (paying)
			listener.paySuccess(params);
		else
			listener.payFailed(params, ERROR_NO_SERVICE);
	}

	public static void exit(Activity activity, EgameExitListener listener) {
		listener.exit();
	}
}
