// Stands in for the operator billing SDK's (China Telecom) exit listener.
package cn.egame.terminal.paysdk;

public interface EgameExitListener {
	public void exit();

	public void cancel();
}
