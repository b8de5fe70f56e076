package com.brivavan.littlecommander2.entity;

/**
 * A game server of the list LSClient gets with its base info. The fields go through StreamUtils in
 * this order; User keeps these bytes in its "server_info" extra data.
 */
public class ServerInfo {
	public int server_id;
	public String server_name = "";
	public String server_ip = "";
	public String server_location = "";
	public int server_status;
	public int server_ping;

	@Override
	public String toString() {
		return server_name + " (" + server_id + ", " + server_ip + ", " + server_location + ", status " + server_status + ", ping " + server_ping + ")";
	}
}
