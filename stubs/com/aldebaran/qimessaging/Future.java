/*
 * Stand-in for Aldebaran's qimessaging SDK and the NAO robot (a simulated robot in memory),
 * not the real SDK.
 */
package com.aldebaran.qimessaging;

import java.util.concurrent.TimeUnit;

/**
 * The pending result of Session.connect. Nothing goes over the network, so the result is known
 * at once: either the address was valid or it carries an error message.
 */
public class Future {

	/** the session that becomes connected when sync succeeds */
	private final Session session;
	/** the error message, or null if the address was valid */
	private final String error;

	/**
	 * @param session
	 *            the session to mark as connected
	 * @param error
	 *            the error message, or null on success
	 */
	Future(Session session, String error) {
		this.session = session;
		this.error = error;
	}

	/**
	 * Waits for the connection. The simulation never waits, so the timeout is ignored.
	 * 
	 * @param timeout
	 *            the longest time to wait
	 * @param unit
	 *            the unit of the timeout
	 * @throws Exception
	 *             if the address was invalid
	 */
	public void sync(long timeout, TimeUnit unit) throws Exception {
		if (error != null) {
			throw new Exception(error);
		}
		session.setConnected(true);
	}
}
