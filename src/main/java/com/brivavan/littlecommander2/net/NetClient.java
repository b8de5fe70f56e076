package com.brivavan.littlecommander2.net;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The game server connection: each command is one HTTP POST to getServerUrl(cmd), the request and
 * the reply written with Data streams.
 */
public class NetClient {
	// The server setting (system property lc2.server) replaces the address the code names.
	public String serverIP = System.getProperty("lc2.server", "203.0.113.10");
	// The address is known at once (no lookup), so requests need not wait for it.
	public boolean serverReturned = true;

	public void init() {
	}

	public void sleep(int ms) {
		try {
			Thread.sleep(ms);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// The game server answers command N at /lc2/N on port 8080, beside /gamevars/.
	public String getServerUrl(int cmd) {
		return "http://" + serverIP + ":8080/lc2/" + cmd;
	}

	public HttpURLConnection connect(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setDoInput(true);
		conn.setUseCaches(false);
		conn.setConnectTimeout(10 * 1000);
		conn.setReadTimeout(20 * 1000);
		conn.setRequestProperty("Content-Type", "application/octet-stream");
		return conn;
	}

	public DataOutputStream getDataOutputStream(HttpURLConnection conn) throws IOException {
		return new DataOutputStream(conn.getOutputStream());
	}

	/**
	 * The reply is read whole before it is returned, so available() counts all of it.
	 */
	public DataInputStream getDataInputStream(HttpURLConnection conn) throws IOException {
		InputStream input = conn.getInputStream();
		byte[] reply = input.readAllBytes();
		input.close();
		return new DataInputStream(new ByteArrayInputStream(reply));
	}
}
