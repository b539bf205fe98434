/*
 * Stand-in for Aldebaran's qimessaging SDK and the NAO robot (a simulated robot in memory),
 * not the real SDK.
 */
package com.aldebaran.qimessaging;

/**
 * A session with the simulated robot. connect only checks the address "tcp://host:port"; the
 * session counts as connected once the returned Future has been synced without error, and
 * until close is called.
 */
public class Session {

	/** the prefix every address must start with */
	private static final String SCHEME = "tcp://";

	/** true between a successful sync and close */
	private boolean connected = false;

	/**
	 * Starts connecting to the robot at the given address.
	 * 
	 * @param url
	 *            the address in the form "tcp://host:port"
	 * @return the pending connection; its sync throws if the address is invalid
	 */
	public Future connect(String url) {
		System.out.println("[NAOqi] Session.connect " + url);
		return new Future(this, checkAddress(url));
	}

	/**
	 * Closes the session. Every later call through a proxy throws CallError.
	 */
	public void close() {
		System.out.println("[NAOqi] Session.close");
		connected = false;
	}

	/**
	 * @return true if the session is connected and not closed
	 */
	public boolean isConnected() {
		return connected;
	}

	/**
	 * @param connected
	 *            the new connection state, set by Future.sync
	 */
	void setConnected(boolean connected) {
		this.connected = connected;
	}

	/**
	 * Checks an address of the form "tcp://host:port".
	 * 
	 * @param url
	 *            the address to check
	 * @return null if the address is valid, else the error message
	 */
	private static String checkAddress(String url) {
		if (url == null || !url.startsWith(SCHEME)) {
			return "invalid address " + url + " (scheme is not tcp)";
		}
		String rest = url.substring(SCHEME.length());
		int colon = rest.lastIndexOf(':');
		if (colon < 0) {
			return "invalid address " + url + " (port is missing)";
		}
		if (colon == 0) {
			return "invalid address " + url + " (host is empty)";
		}
		int port;
		try {
			port = Integer.parseInt(rest.substring(colon + 1));
		} catch (NumberFormatException e) {
			return "invalid address " + url + " (port is not a number)";
		}
		if (port < 1 || port > 65535) {
			return "invalid address " + url + " (port is out of range)";
		}
		return null;
	}
}
