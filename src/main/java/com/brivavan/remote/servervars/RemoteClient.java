/*
 * Fetches a game's key=value settings over HTTP into the inherited map, falling back to and
 * refreshing an on-disk cache. The constructor loads the cache at once, then a background thread
 * picks a server address in _initServerIP. Its callback starts init, which downloads on a second
 * thread, replaces the map, writes the cache and reports to the caller's Callback. Until then the
 * getters return cached or default values, and finished turns true once the download thread's
 * callback has returned.
 */
package com.brivavan.remote.servervars;

import com.badlogic.gdx.Gdx;
import com.brivavan.engine.storage.DataBase;
import com.brivavan.engine.util.Callback;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;

public class RemoteClient extends StaticValues {
	public boolean finished;
	/**
	 * Probed in parallel by _initServerIP; the first domain found reachable supplies serverIP.
	 */
	public String[] serverDomain = { "vars0.gamevars.example", "vars1.gamevars.example" };

	public String protocol = "http://";
	/**
	 * Default address, overridable through the lc2.server system property, kept when no domain
	 * answers in time.
	 */
	public String serverIP = System.getProperty("lc2.server", "203.0.113.10");
	public String serverPath = ":8080/gamevars/";
	public String gameName = "";
	public boolean serverReturned = false;
	/**
	 * Written by the probe threads; the first reachable server sets it and later ones leave it
	 * unchanged.
	 */
	public String connectedServer = null;
	public Callback callback;

	/**
	 * Command-line check that polls finished every 100 ms until the download thread ends, then
	 * reads one flag.
	 */
	public static void main(String[] args) {
		RemoteClient client = new RemoteClient("guoneidanji.htm", null);
		while (!client.finished) {
			client.sleep(100);
		}
		boolean useAliPay = client.getBoolean("zhihuiguan2_360", false);
		System.out.println(useAliPay);
	}

	/**
	 * Stores the map in a record named after gameName without .htm, so guoneidanji.htm is cached
	 * as guoneidanji.
	 */
	public void saveCache() {
		if (gameName == null || gameName.equals("")) {
			return;
		}
		DataBase db = new DataBase("brivavan/remotevars/", gameName.replace(".htm", ""));
		save(db);
		db.storeRec();
	}

	public void loadCache() {
		if (gameName == null || gameName.equals("")) {
			return;
		}
		DataBase db = new DataBase("brivavan/remotevars/", gameName.replace(".htm", ""));
		// With no cached record the map stays empty, and getters return their defaults until the
		// download completes.
		if (db.exists()) {
			DataInputStream din = new DataInputStream(new ByteArrayInputStream(db.getRec()));
			load(din);
		}
	}

	public RemoteClient(String gameName, final Callback finish) {
		// Appends .htm when it is absent, so x and x.htm reach the same file and the same cache
		// record.
		this.gameName = gameName.endsWith(".htm") ? gameName : (gameName + ".htm");
		loadCache();
		// Runs on the server-selection thread once an address is chosen, chaining the download
		// after it.
		callback = new Callback() {

			public void callback(int code) {
				init(finish);
			}
		};
		initServerIP(callback);
	}

	public void init(final Callback finish) {
		new Thread(new Runnable() {

			public void run() {
				int status = 0;
				try {
					URL url = new URL(getServerUrl());
					HttpURLConnection hc = (HttpURLConnection) url.openConnection();
					hc.connect();
					DataInputStream din = getDataInputStream(hc);
					// available() equals the full body length here because getDataInputStream has
					// already buffered the whole response in memory.
					byte[] bytes = new byte[din.available()];
					din.readFully(bytes);
					hc.disconnect();
					// Cleared only after the body has been read, so a failed request keeps the
					// values from loadCache.
					maps.clear();
					String str = new String(bytes);
					// Lines are split on CRLF and then on '='. Only lines with exactly one '=' are
					// kept, so a=b=c and blank lines are dropped, and a later duplicate key
					// overwrites an earlier one.
					String[] lines = str.split("\r\n");
					for (int i = 0; i < lines.length; i++) {
						String[] vars = lines[i].split("=");
						if (vars.length == 2) {
							put(vars[0], vars[1]);
						}
					}
					saveCache();
				} catch (IOException e) {
					e.printStackTrace();
					status = 1;
				} finally {
					// Status is 0 when the map was refreshed and 1 on an IOException; the callback
					// runs in either case.
					if (finish != null)
						finish.callback(status);
				}
				finished = true;
			}
		}).start();
	}

	/**
	 * Reads the response in 1024-byte chunks until end of stream, closes the network stream, and
	 * returns a stream over the in-memory copy.
	 */
	public DataInputStream getDataInputStream(HttpURLConnection conn) throws IOException {
		InputStream input = conn.getInputStream();
		DataInputStream din = new DataInputStream(input);
		int read = 0;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		try {
			while (read != -1) {
				byte[] chunk = new byte[1024];
				read = din.read(chunk);
				if (read != -1) {
					buffer.write(chunk, 0, read);
				}
			}
		} finally {
			din.close();
		}
		return new DataInputStream(new ByteArrayInputStream(buffer.toByteArray()));
	}

	public void sleep(int ms) {
		try {
			Thread.sleep(ms);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getServerUrl() {
		return protocol + serverIP + serverPath + gameName;
	}

	/**
	 * DNS lookups and reachability checks block, so address selection runs off the caller's
	 * thread. The callback fires with 0 whichever address is chosen.
	 */
	public void initServerIP(final Callback callback) {
		new Thread(new Runnable() {
			public void run() {
				serverIP = _initServerIP();
				callback.callback(0);
			}
		}).start();
	}

	/**
	 * Starts one probe thread per domain, each checking the first resolved address with a 5 s
	 * reachability timeout. The lookups run on this thread, and a lookup failure lands in the
	 * outer catch, so domains after it are not probed.
	 */
	public String _initServerIP() {
		try {
			for (int i = 0; i < serverDomain.length; i++) {
				final InetAddress[] address = InetAddress.getAllByName(serverDomain[i]);
				final int index = i;
				new Thread(new Runnable() {

					public void run() {
						try {
							long startMM = System.currentTimeMillis();
							if (InetAddress.getByName(address[0].getHostAddress()).isReachable(5 * 1000)) {
								if (connectedServer == null) {
									Gdx.app.debug("cat-engine", "【静态变量服务器】use server " + index + " with ip " + address[0].getHostAddress() + " in " + (System.currentTimeMillis() - startMM));
									connectedServer = address[0].getHostAddress();
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}).start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// wait up to 5 seconds for the first reachable server, else keep the default IP
		for (int i = 0; i < 50; i++) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if (connectedServer != null) {
				serverReturned = true;
				return connectedServer;
			}
		}
		// Reached when no probe succeeded within the 50 polls, so the current default stays in
		// use.
		serverReturned = true;
		return serverIP;
	}

}
