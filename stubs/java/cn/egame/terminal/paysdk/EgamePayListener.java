// Stands in for the operator billing SDK's (China Telecom) payment listener.
package cn.egame.terminal.paysdk;

import java.util.Map;

public interface EgamePayListener {
	public void payCancel(Map<String, String> params);

	public void payFailed(Map<String, String> params, int errorInt);

	public void paySuccess(Map<String, String> params);
}
